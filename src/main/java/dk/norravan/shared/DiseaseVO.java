/*
 * Holds a disease's values, set once by the constructor, with no accessors.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * A disease a vaccine protects against.
 */
public class DiseaseVO {
    private Long value1, value2, value3;
    private String name, nameDK;
    private StamATCVO stamATC;
    private String createdBy, modifiedBy;
    private Date value8, value10, value11, value12;

    /**
     * The parameters run createdBy, value8, modifiedBy, value10 rather than following the field
     * order, so callers must keep this positional order.
     */
    public DiseaseVO(Long value1, Long value2, Long value3, String name, String nameDK, StamATCVO stamATC,
            String createdBy, Date value8, String modifiedBy, Date value10, Date value11, Date value12) {
        this.value1 = value1; this.value2 = value2; this.value3 = value3; this.name = name; this.nameDK = nameDK;
        this.stamATC = stamATC; this.createdBy = createdBy; this.value8 = value8; this.modifiedBy = modifiedBy;
        this.value10 = value10; this.value11 = value11; this.value12 = value12;
    }
}
