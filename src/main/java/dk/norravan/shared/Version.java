package dk.norravan.shared;

/**
 * The version of a vaccination.
 */
public class Version {
    private Long value1;
    private boolean value2;

    public Version(Long value1, boolean value2) {
        this.value1 = value1;
        this.value2 = value2;
    }
}
