/*
 * Holds an organisation's master data, fixed by the constructor, with no accessors; its type comes
 * from the nested enum.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * Master data of an organisation.
 */
public class StamOrganisationVO {

    /**
     * PrivatLaege is the only constant, so it is the only type an organisation can have other than
     * null.
     */
    public enum OrganisationsType { PrivatLaege }

    private Long value1;
    private OrganisationsType organisationsType;
    private String nummer, navn, createdBy, modifiedBy;
    private Date value6, value8, value9, value10;

    public StamOrganisationVO(Long value1, OrganisationsType organisationsType, String nummer, String navn,
            String createdBy, Date value6, String modifiedBy, Date value8, Date value9, Date value10) {
        this.value1 = value1; this.organisationsType = organisationsType; this.nummer = nummer; this.navn = navn;
        this.createdBy = createdBy; this.value6 = value6; this.modifiedBy = modifiedBy;
        this.value8 = value8; this.value9 = value9; this.value10 = value10;
    }
}
