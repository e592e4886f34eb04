/*
 * Test fixture that builds a GuiVaccinationCreateVO for a fixed person identifier, dosage option
 * and batch number, with an effectuation dated when the creator is made. create returns a fresh
 * instance. The setter methods fill in an old vaccination, a vaccine or a drug from the static
 * defaults or from given values, and return this so calls can be chained before
 * getGuiVaccinationCreateVO.
 */
package dk.norravan.testtools;

import dk.norravan.shared.EffectuationVO;
import dk.norravan.shared.GuiVaccinationCreateVO;

import java.util.Date;

public class GuiVaccinationCreator {
    
    public static final String PERSONIDENTIFIER = "1111111118";
    /**
     * These defaults are static and not final, so a change made by one test applies to every
     * creator built afterwards.
     */
    public static Long DOSAGEOPTION_IDENTIFIER = 101L;
    public static Long DRUGID = 102L;
    public static boolean IS_SSI_DRUG = true;
    public static String BATCH_NUMBER = "123ABC";
    public static Long VACCINE_IDENTIFIER = 103L;
    public static Long OLD_VACCINATION_IDENTIFIER = 104L;
    public static Long OLD_VACCINATION_VERSION = 2L;
    
    private GuiVaccinationCreateVO vo;
    
    /**
     * The same Date object is passed to the EffectuationVO, so tests can compare effectuation
     * dates against getTimestamp.
     */
    private Date timestamp = new Date();

    private GuiVaccinationCreator() {
        EffectuationVO effectuation = new EffectuationVO(timestamp, null, null, null, null, null, null, null, null); 
        vo = new GuiVaccinationCreateVO(null, null, PERSONIDENTIFIER, DOSAGEOPTION_IDENTIFIER, effectuation, null, null, BATCH_NUMBER, null, true, false, null, null, null, null, false, false);
    }
    
    public static GuiVaccinationCreator create() {
        return new GuiVaccinationCreator();
    }
    
    public GuiVaccinationCreateVO getGuiVaccinationCreateVO() {
        return vo;
    }
    
    public Date getTimestamp() {
        return timestamp;
    }
    
    public GuiVaccinationCreator setOldVaccination() {
        return setOldVaccination(OLD_VACCINATION_IDENTIFIER, OLD_VACCINATION_VERSION);
    }
    
    public GuiVaccinationCreator setOldVaccination(Long oldVaccinationIdentifier, Long oldVaccinationVersion) {
        vo.setOldVaccinationIdentifier(oldVaccinationIdentifier);
        vo.setOldVaccinationVersion(oldVaccinationVersion);
        return this;
    }
    
    public GuiVaccinationCreator setVaccine() {
        vo.setVaccineIdentifier(VACCINE_IDENTIFIER);
        return this;
    }
    
    public GuiVaccinationCreator setDrug() {
        vo.setDrugID(DRUGID);
        vo.setIsSSIDrug(IS_SSI_DRUG);
        return this;
    }
}
