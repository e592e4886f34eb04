/*
 * Wraps one StamOrganisationVO, fixed by the constructor and never exposed.
 */
package dk.norravan.shared;

public class OrganisationVO {
    private StamOrganisationVO stamOrganisation;

    public OrganisationVO(StamOrganisationVO stamOrganisation) {
        this.stamOrganisation = stamOrganisation;
    }
}
