/*
 * The status of a vaccination as VaccinationVO stores it; ACTIVE is the only value.
 */
package dk.norravan.shared;

public enum VaccinationStatus {
    ACTIVE
}
