package dk.norravan.shared;

public class OrganisationVO {
    private StamOrganisationVO value1;

    public OrganisationVO(StamOrganisationVO value1) {
        this.value1 = value1;
    }
}
