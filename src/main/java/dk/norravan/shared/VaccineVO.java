/*
 * Holds a vaccine with its drug and disease lists, all fixed by the constructor; only the
 * identifier can be read back.
 */
package dk.norravan.shared;

import java.util.Date;
import java.util.List;

/**
 * A vaccine with its drugs and the diseases it protects against.
 */
public class VaccineVO {
    private Long identifier, value2, value3;
    private StamATCVO stamATC;
    private String vaccineName;
    private boolean value6, value7;
    private String keywords;
    private Float value9;
    private String createdBy, modifiedBy;
    private Date value11, value13, value14, value15;
    /**
     * Both lists are stored as the references passed in, so later changes through the caller's
     * lists show here.
     */
    private List<ILaegemiddel> drugs;
    private List<DiseaseVO> diseases;

    /**
     * Positional like the other value classes: createdBy is followed by value11, and modifiedBy by
     * value13, so the two are not adjacent and are easy to misplace.
     */
    public VaccineVO(Long identifier, Long value2, Long value3, StamATCVO stamATC, String vaccineName,
            boolean value6, boolean value7, String keywords, Float value9, String createdBy, Date value11,
            String modifiedBy, Date value13, Date value14, Date value15, List<ILaegemiddel> drugs,
            List<DiseaseVO> diseases) {
        this.identifier = identifier; this.value2 = value2; this.value3 = value3; this.stamATC = stamATC;
        this.vaccineName = vaccineName; this.value6 = value6; this.value7 = value7; this.keywords = keywords;
        this.value9 = value9; this.createdBy = createdBy; this.value11 = value11; this.modifiedBy = modifiedBy;
        this.value13 = value13; this.value14 = value14; this.value15 = value15; this.drugs = drugs;
        this.diseases = diseases;
    }

    public Long getIdentifier() { return identifier; }
}
