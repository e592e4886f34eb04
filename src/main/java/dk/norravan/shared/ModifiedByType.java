/*
 * Kinds of modifier that VaccinationVO records; AUTHORIZED is the only one.
 */
package dk.norravan.shared;

public enum ModifiedByType {
    AUTHORIZED
}
