/*
 * Holds ATC master data, set once by the constructor, with no accessors; the constructor takes
 * modifiedBy before the three dates and createdBy after them, unlike the field list.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * Master data of an ATC code.
 */
public class StamATCVO {
    private Long value1;
    private String atc, atcText, modifiedBy, createdBy;
    private Date value5, value6, value7, value9;

    public StamATCVO(Long value1, String atc, String atcText, String modifiedBy, Date value5, Date value6,
            Date value7, String createdBy, Date value9) {
        this.value1 = value1; this.atc = atc; this.atcText = atcText; this.modifiedBy = modifiedBy;
        this.value5 = value5; this.value6 = value6; this.value7 = value7; this.createdBy = createdBy;
        this.value9 = value9;
    }
}
