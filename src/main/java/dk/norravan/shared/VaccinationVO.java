/*
 * Holds a full vaccination record: identity and version, who created, modified and reviewed it,
 * dosage, effectuation, drug, vaccine, status, credibility and plan links. All 38 values are fixed
 * by one positional constructor, and there are no setters. Every named field has a getter, while
 * the valueN fields cannot be read back at all. LibraryExample reads pid, vaccineIdentifier, the
 * drug's id and the effectuation date from an instance built by VaccinationCreator.
 */
package dk.norravan.shared;

/**
 * A vaccination of a person. Positions of the constructor that nothing names are kept as valueN.
 */
public class VaccinationVO {

    /**
     * CREATED_BY_EFFECTUATING_MEDIC is the only credibility a vaccination can carry other than
     * null.
     */
    public enum Credibility { CREATED_BY_EFFECTUATING_MEDIC }

    private Long pid, vaccinationId;
    private Version version;
    private String personIdentifier;
    private ModificatorVO createdBy, modifiedBy, reviewedBy;
    private String dosageQuantityValue, dosageFreeText;
    private Long dosageOptionIdentifier;
    private EffectuationVO effectuation;
    /**
     * Held as the ILaegemiddel interface, so any implementation fits, StamLaegemiddelVO for one;
     * readers get only its drugId.
     */
    private ILaegemiddel laegemiddel;
    private String atcCode, atcText, batchNumber;
    /**
     * vaccineIdentifier and vaccine are stored side by side, and the constructor does not check
     * that vaccineIdentifier equals vaccine.getIdentifier(), so callers must keep them in step.
     */
    private Long vaccineIdentifier;
    private VaccineVO vaccine;
    private VaccinationStatus status;
    private ModifiedByType modifiedByType;
    private Credibility credibility;
    private boolean previousVaccination, value22, value23;
    private String value24;
    private Long vaccinationPlanIdentifier;
    private String value26, vaccinationPlanName;
    private Long vaccinationPlanItemIdentifier;
    private String value29, value30, value31, value32, value33;
    private boolean value34;
    private String value35, value36;
    private boolean value37, value38;

    /**
     * Arguments bind purely by position, and neighbours share types (pid and vaccinationId, the
     * three ModificatorVOs, the runs of Strings and of booleans), so a swap compiles and goes
     * unnoticed. No argument is checked or copied.
     */
    public VaccinationVO(Long pid, Long vaccinationId, Version version, String personIdentifier,
            ModificatorVO createdBy, ModificatorVO modifiedBy, ModificatorVO reviewedBy, String dosageQuantityValue,
            String dosageFreeText, Long dosageOptionIdentifier, EffectuationVO effectuation,
            ILaegemiddel laegemiddel, String atcCode, String atcText, String batchNumber,
            Long vaccineIdentifier, VaccineVO vaccine, VaccinationStatus status, ModifiedByType modifiedByType,
            Credibility credibility, boolean previousVaccination, boolean value22, boolean value23,
            String value24, Long vaccinationPlanIdentifier, String value26, String vaccinationPlanName,
            Long vaccinationPlanItemIdentifier, String value29, String value30, String value31, String value32,
            String value33, boolean value34, String value35, String value36, boolean value37, boolean value38) {
        this.pid = pid; this.vaccinationId = vaccinationId; this.version = version;
        this.personIdentifier = personIdentifier; this.createdBy = createdBy; this.modifiedBy = modifiedBy;
        this.reviewedBy = reviewedBy; this.dosageQuantityValue = dosageQuantityValue;
        this.dosageFreeText = dosageFreeText; this.dosageOptionIdentifier = dosageOptionIdentifier;
        this.effectuation = effectuation; this.laegemiddel = laegemiddel; this.atcCode = atcCode;
        this.atcText = atcText; this.batchNumber = batchNumber; this.vaccineIdentifier = vaccineIdentifier;
        this.vaccine = vaccine; this.status = status; this.modifiedByType = modifiedByType;
        this.credibility = credibility; this.previousVaccination = previousVaccination;
        this.value22 = value22; this.value23 = value23; this.value24 = value24;
        this.vaccinationPlanIdentifier = vaccinationPlanIdentifier; this.value26 = value26;
        this.vaccinationPlanName = vaccinationPlanName;
        this.vaccinationPlanItemIdentifier = vaccinationPlanItemIdentifier;
        this.value29 = value29; this.value30 = value30; this.value31 = value31; this.value32 = value32;
        this.value33 = value33; this.value34 = value34; this.value35 = value35; this.value36 = value36;
        this.value37 = value37; this.value38 = value38;
    }

    /**
     * Getters return the stored references, so mutable parts are shared with the caller; for
     * example, calling setModifiedDateTime on getCreatedBy() changes this record.
     */
    public Long getPid() { return pid; }
    public Long getVaccinationId() { return vaccinationId; }
    public Version getVersion() { return version; }
    public String getPersonIdentifier() { return personIdentifier; }
    public ModificatorVO getCreatedBy() { return createdBy; }
    public ModificatorVO getModifiedBy() { return modifiedBy; }
    public ModificatorVO getReviewedBy() { return reviewedBy; }
    public String getDosageQuantityValue() { return dosageQuantityValue; }
    public String getDosageFreeText() { return dosageFreeText; }
    public Long getDosageOptionIdentifier() { return dosageOptionIdentifier; }
    public EffectuationVO getEffectuation() { return effectuation; }
    public ILaegemiddel getLaegemiddel() { return laegemiddel; }
    public String getAtcCode() { return atcCode; }
    public String getAtcText() { return atcText; }
    public String getBatchNumber() { return batchNumber; }
    public Long getVaccineIdentifier() { return vaccineIdentifier; }
    public VaccineVO getVaccine() { return vaccine; }
    public VaccinationStatus getStatus() { return status; }
    public ModifiedByType getModifiedByType() { return modifiedByType; }
    public Credibility getCredibility() { return credibility; }
    /**
     * A boolean getter in the is form, which is the bean style for the previousVaccination
     * property.
     */
    public boolean isPreviousVaccination() { return previousVaccination; }
    public Long getVaccinationPlanIdentifier() { return vaccinationPlanIdentifier; }
    public String getVaccinationPlanName() { return vaccinationPlanName; }
    public Long getVaccinationPlanItemIdentifier() { return vaccinationPlanItemIdentifier; }
}
