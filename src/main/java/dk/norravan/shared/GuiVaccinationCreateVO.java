/*
 * Carries a GUI request to create a vaccination, in two groups of values: seventeen set together
 * by the long constructor, and five set one at a time through setters. Only part of the first
 * group can be read back: personIdentifier, dosageOptionIdentifier, effectuation and batchNumber.
 */
package dk.norravan.shared;

/**
 * The data the GUI sends to create a vaccination. Positions of the constructor that nothing names are
 * kept as valueN.
 */
public class GuiVaccinationCreateVO {
    private String value1, value2, personIdentifier;
    private Long dosageOptionIdentifier;
    private EffectuationVO effectuation;
    private String value6, value7, batchNumber, value9;
    private boolean value10, value11;
    private String value12, value13, value14, value15;
    private boolean value16, value17;
    /**
     * These are wrapper Longs, so a value that is never set reads as null, and printing it, as
     * LibraryExample does, shows the text null.
     */
    private Long oldVaccinationIdentifier, oldVaccinationVersion, vaccineIdentifier, drugID;
    private boolean isSSIDrug;

    /**
     * Leaves every field null or false; the setters then fill only the vaccine, drug,
     * old-vaccination and isSSIDrug values.
     */
    public GuiVaccinationCreateVO() {
    }

    /**
     * Does not touch the five setter-backed fields, so after this constructor they stay null or
     * false until their setters run.
     */
    public GuiVaccinationCreateVO(String value1, String value2, String personIdentifier,
            Long dosageOptionIdentifier, EffectuationVO effectuation, String value6, String value7,
            String batchNumber, String value9, boolean value10, boolean value11, String value12, String value13,
            String value14, String value15, boolean value16, boolean value17) {
        this.value1 = value1; this.value2 = value2; this.personIdentifier = personIdentifier;
        this.dosageOptionIdentifier = dosageOptionIdentifier; this.effectuation = effectuation;
        this.value6 = value6; this.value7 = value7; this.batchNumber = batchNumber; this.value9 = value9;
        this.value10 = value10; this.value11 = value11; this.value12 = value12; this.value13 = value13;
        this.value14 = value14; this.value15 = value15; this.value16 = value16; this.value17 = value17;
    }

    public String getPersonIdentifier() { return personIdentifier; }
    public Long getDosageOptionIdentifier() { return dosageOptionIdentifier; }
    public EffectuationVO getEffectuation() { return effectuation; }
    public String getBatchNumber() { return batchNumber; }

    public Long getOldVaccinationIdentifier() { return oldVaccinationIdentifier; }
    public void setOldVaccinationIdentifier(Long oldVaccinationIdentifier) { this.oldVaccinationIdentifier = oldVaccinationIdentifier; }

    public Long getOldVaccinationVersion() { return oldVaccinationVersion; }
    public void setOldVaccinationVersion(Long oldVaccinationVersion) { this.oldVaccinationVersion = oldVaccinationVersion; }

    public Long getVaccineIdentifier() { return vaccineIdentifier; }
    public void setVaccineIdentifier(Long vaccineIdentifier) { this.vaccineIdentifier = vaccineIdentifier; }

    public Long getDrugID() { return drugID; }
    public void setDrugID(Long drugID) { this.drugID = drugID; }

    /**
     * The getter and setter pair up under the bean property name isSSIDrug, because getIsSSIDrug
     * is the get form of that name.
     */
    public boolean getIsSSIDrug() { return isSSIDrug; }
    public void setIsSSIDrug(boolean isSSIDrug) { this.isSSIDrug = isSSIDrug; }
}
