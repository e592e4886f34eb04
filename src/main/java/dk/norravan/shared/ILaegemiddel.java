package dk.norravan.shared;

/**
 * A drug (laegemiddel).
 */
public interface ILaegemiddel {
    Long getDrugId();
}
