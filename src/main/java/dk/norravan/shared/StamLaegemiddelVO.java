/*
 * Holds a drug's master data, fixed by the constructor; as an ILaegemiddel it exposes only drugId.
 */
package dk.norravan.shared;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Master data of a drug.
 */
public class StamLaegemiddelVO implements ILaegemiddel {
    private Long drugId;
    private String drugName, formKode, formTekst, atcCode, atcText, vaccineName;
    /**
     * The numeric part is a BigDecimal, so its decimal value is kept exact; styrkeEnhed and
     * styrkeText are separate Strings.
     */
    private BigDecimal styrkeNumerisk;
    private String styrkeEnhed, styrkeText;
    private Date value11, value12, value13;

    public StamLaegemiddelVO(Long drugId, String drugName, String formKode, String formTekst, String atcCode,
            String atcText, String vaccineName, BigDecimal styrkeNumerisk, String styrkeEnhed, String styrkeText,
            Date value11, Date value12, Date value13) {
        this.drugId = drugId; this.drugName = drugName; this.formKode = formKode; this.formTekst = formTekst;
        this.atcCode = atcCode; this.atcText = atcText; this.vaccineName = vaccineName;
        this.styrkeNumerisk = styrkeNumerisk; this.styrkeEnhed = styrkeEnhed; this.styrkeText = styrkeText;
        this.value11 = value11; this.value12 = value12; this.value13 = value13;
    }

    /**
     * The only ILaegemiddel method; VaccinationVO holds its drug through that interface, so this
     * is all that a vaccination can read of a drug.
     */
    public Long getDrugId() { return drugId; }
}
