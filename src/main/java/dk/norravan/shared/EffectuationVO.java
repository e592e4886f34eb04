/*
 * Holds the date of one effectuation and eight text values, all fixed by the constructor; only the
 * date can be read back.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * When, by whom and where a vaccination was given.
 */
public class EffectuationVO {
    private Date effectuationDate;
    private String effectuatedByName, effectuatedByAuthNumber, effectuatedByPersonIdentifier,
            effectuatedByOrganisationName, effectuatedByOrganisationName2, effectuatedByOrganisationType,
            effectuatedByOrganisationNumber, effectuatedInCountryCode;

    /**
     * Every parameter after the date is a String, so two swapped arguments still compile; callers
     * keep this order, with OrganisationName before OrganisationName2 and the country code last.
     */
    public EffectuationVO(Date effectuationDate, String effectuatedByName, String effectuatedByAuthNumber,
            String effectuatedByPersonIdentifier, String effectuatedByOrganisationName,
            String effectuatedByOrganisationName2, String effectuatedByOrganisationType,
            String effectuatedByOrganisationNumber, String effectuatedInCountryCode) {
        this.effectuationDate = effectuationDate;
        this.effectuatedByName = effectuatedByName;
        this.effectuatedByAuthNumber = effectuatedByAuthNumber;
        this.effectuatedByPersonIdentifier = effectuatedByPersonIdentifier;
        this.effectuatedByOrganisationName = effectuatedByOrganisationName;
        this.effectuatedByOrganisationName2 = effectuatedByOrganisationName2;
        this.effectuatedByOrganisationType = effectuatedByOrganisationType;
        this.effectuatedByOrganisationNumber = effectuatedByOrganisationNumber;
        this.effectuatedInCountryCode = effectuatedInCountryCode;
    }

    /**
     * LibraryExample prints this date; the stored Date object itself is returned, so changing it
     * through the caller changes this effectuation.
     */
    public Date getEffectuationDate() { return effectuationDate; }
}
