/*
 * Builds VaccinationVO test objects through chained calls. Each builder starts from a fixed
 * placeholder vaccination. Each set method constructs a new VaccinationVO that copies the current
 * values through getters, swaps in one new part and returns the builder, so settings from earlier
 * calls in a chain carry forward. Argument positions not read from getters are rewritten with the
 * same constants the placeholder uses, so those fields keep their starting values in every result.
 * The VO itself is never mutated; getVaccination hands out whichever object the last call
 * produced.
 */
package dk.norravan.testtools;

import dk.norravan.shared.DiseaseVO;
import dk.norravan.shared.EffectuationVO;
import dk.norravan.shared.ILaegemiddel;
import dk.norravan.shared.ModificatorVO;
import dk.norravan.shared.ModifiedByType;
import dk.norravan.shared.OrganisationVO;
import dk.norravan.shared.StamATCVO;
import dk.norravan.shared.StamLaegemiddelVO;
import dk.norravan.shared.StamOrganisationVO;
import dk.norravan.shared.UserInfoVO;
import dk.norravan.shared.VaccinationStatus;
import dk.norravan.shared.VaccinationVO;
import dk.norravan.shared.VaccineVO;
import dk.norravan.shared.Version;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class VaccinationCreator {

  /**
   * Each call returns an independent builder with its own placeholder, since the field initializer
   * runs once per instance.
   */
  public static VaccinationCreator create(){

    return new VaccinationCreator();
    }

  /**
   * Placeholder start state: fixed numeric ids, strings that name their own field, Version 1
   * flagged true, ACTIVE status and AUTHORIZED modifier type. Creator, modifier, effectuation,
   * drug and vaccine start null until the matching setter fills them. The vaccine id position
   * holds 5 until setVaccine replaces it.
   */
  private VaccinationVO vaccination = new VaccinationVO(
      1L,
      2L,
      new Version(1L,true),
      "vaccination_personIdentifier",
      null,
      null,
      null,
      "vaccination_dosageQuantityValue",
      "vaccination_dosageFreeText",
      4L,
      null,
      null,
      "vaccination_atcCode",
      "vaccination_atcText",
      "vaccination_batchNumber",
      5L,
      null,
      VaccinationStatus.ACTIVE,
      ModifiedByType.AUTHORIZED,
      VaccinationVO.Credibility.CREATED_BY_EFFECTUATING_MEDIC,
      false,
      false,
      false,
      null,
      6L,
      null,
      "vaccination_vaccinationPlanName",
      7L,
      null,
      null,
      null,
      null,
      null,
      false,
      null,
      null,
      false,
      false);

  /**
   * Builds a vaccine holding one drug and one disease and attaches it to the vaccination. Every
   * new Date() below reads the clock when this method runs, so repeated calls give different
   * timestamps.
   */
  public VaccinationCreator setVaccine(){
      ArrayList<ILaegemiddel> drugs = new ArrayList<ILaegemiddel>();
    drugs.add(new StamLaegemiddelVO(
      Long.valueOf(20),
      "drugName",
      "formKode",
      "formTekst",
      "atcCode",
      "atcTekst",
      "vaccineName",
      new BigDecimal(1),
      "styrkeEnhed",
      "styrkeTekst",
      new Date(),
      new Date(),
      new Date()));

    ArrayList<DiseaseVO> diseases = new ArrayList<DiseaseVO>();

    // The disease carries its own nested ATC record, separate from the one built inside the
    // vaccine below.
    diseases.add( new DiseaseVO(
    21L,
    Long.valueOf(22),
    1L,
    "disease_name",
    "disease_nameDK",
    new StamATCVO(
    Long.valueOf(23),
    "stamatc_atc",
    "stamatc_atcText",
    "stamatc_modifiedBy",
    new Date(),
    new Date(),
    new Date(),
    "stamatc_createdBy",
    new Date()),
      "disease_createdBy",
      new Date(),
      "disease_modifiedBy",
      new Date(),
      new Date(),
      new Date()));

    // The drug and disease lists become the vaccine's last two arguments.
    VaccineVO v = new VaccineVO(
    17L,
    18L,
    1L,
    new StamATCVO(
        19L,
        "atc",
        "atcText",
        "modifiedBy",
        new Date(),
        new Date(),
        new Date(),
        "createdBy",
        new Date()),
  "vaccineName",
  false,
  false,
  "keywords",
  Float.valueOf(1),
  "createdBy",
  new Date(),
  "modifiedBy",
  new Date(),
  new Date(),
  new Date(),
  drugs,
  diseases);

  // Copies the vaccination with the vaccine id taken from v, so the id and the attached vaccine
  // agree instead of keeping the placeholder 5. The previous-vaccination flag is written as false
  // here rather than copied, which matches the placeholder's value.
  this.vaccination = new VaccinationVO(
      this.vaccination.getPid(),
      this.vaccination.getVaccinationId(),
      this.vaccination.getVersion(),
      this.vaccination.getPersonIdentifier(),
      this.vaccination.getCreatedBy(),
      this.vaccination.getModifiedBy(),
      this.vaccination.getReviewedBy(),
      this.vaccination.getDosageQuantityValue(),
      this.vaccination.getDosageFreeText(),
      this.vaccination.getDosageOptionIdentifier(),
      this.vaccination.getEffectuation(),
      this.vaccination.getLaegemiddel(),
      this.vaccination.getAtcCode(),
      this.vaccination.getAtcText(),
      this.vaccination.getBatchNumber(),
      v.getIdentifier(),
      v,
      this.vaccination.getStatus(),
      this.vaccination.getModifiedByType(),
      this.vaccination.getCredibility(),
      false,
      false,
      false,
      null,
      this.vaccination.getVaccinationPlanIdentifier(),
      null,
      this.vaccination.getVaccinationPlanName(),
      this.vaccination.getVaccinationPlanItemIdentifier(),
      null,
      null,
      null,
      null,
      null,
      false,
      null,
      null,
      false,
      false);

    return this;
  }

  /**
   * The given date reaches the effectuation unchanged; every other effectuation field is a fixed
   * string naming itself.
   */
  public VaccinationCreator setEffectuation(Date effectuationDate) {

    EffectuationVO e = new EffectuationVO(effectuationDate,
      "effectuatedByName",
      "effectuatedByAuthNumber",
      "effectuatedByPersonIdentifier",
      "effectuatedByOrganisationName",
      "effectuatedByOrganisationName2",
      "effectuatedByOrganisationType",
      "effectuatedByOrganisationNumber",
      "effectuatedInCountryCode");

    // This copy replaces only the effectuation; vaccine, drug, creator and modifier set earlier in
    // the chain are kept.
    this.vaccination = new VaccinationVO(
      this.vaccination.getPid(),
      this.vaccination.getVaccinationId(),
      this.vaccination.getVersion(),
      this.vaccination.getPersonIdentifier(),
      this.vaccination.getCreatedBy(),
      this.vaccination.getModifiedBy(),
      this.vaccination.getReviewedBy(),
      this.vaccination.getDosageQuantityValue(),
      this.vaccination.getDosageFreeText(),
      this.vaccination.getDosageOptionIdentifier(),
      e,
      this.vaccination.getLaegemiddel(),
      this.vaccination.getAtcCode(),
      this.vaccination.getAtcText(),
      this.vaccination.getBatchNumber(),
      this.vaccination.getVaccineIdentifier(),
      this.vaccination.getVaccine(),
      this.vaccination.getStatus(),
      this.vaccination.getModifiedByType(),
      this.vaccination.getCredibility(),
      this.vaccination.isPreviousVaccination(),
      false,
      false,
      null,
      this.vaccination.getVaccinationPlanIdentifier(),
      null,
      this.vaccination.getVaccinationPlanName(),
      this.vaccination.getVaccinationPlanItemIdentifier(),
      null,
      null,
      null,
      null,
      null,
      false,
      null,
      null,
      false,
      false);

    return this;
  }

  /**
   * Marks the vaccination as effectuated at the moment of this call.
   */
  public VaccinationCreator setEffectuation() {
    return setEffectuation(new Date());
  }


  /**
   * Attaches a creator: modificator pid 20, the current time, a private-practice organisation with
   * id 12, and user info made of placeholder strings.
   */
  public VaccinationCreator setCreatedBy() {

    ModificatorVO m = new ModificatorVO();

    m.setModificatorPID(Long.valueOf(20));
    m.setModifiedDateTime(new Date());
    m.setOrganisationVO(new OrganisationVO(
      new StamOrganisationVO(
      Long.valueOf(12),
      StamOrganisationVO.OrganisationsType.PrivatLaege,
      "nummer",
      "navn",
      "createdBy",
      new Date(),
      "modifiedBy",
      new Date(),
      new Date(),
      new Date())
      ));
    m.setOrgType("orgType");
    m.setUserInfoVO(new UserInfoVO(
        "userPersonIdentifier",
        "userPersonName",
        "userAuthNo",
        "onBehalfOfPersonIdentifier",
        "onBehalfOfPersonName",
        "onBehalfOfAuthNo"));

    // The new modificator goes in the created-by position; modified-by keeps whatever the current
    // vaccination already has.
    this.vaccination = new VaccinationVO(
        this.vaccination.getPid(),
        this.vaccination.getVaccinationId(),
        this.vaccination.getVersion(),
        this.vaccination.getPersonIdentifier(),
        m,
        this.vaccination.getModifiedBy(),
        this.vaccination.getReviewedBy(),
        this.vaccination.getDosageQuantityValue(),
        this.vaccination.getDosageFreeText(),
        this.vaccination.getDosageOptionIdentifier(),
        this.vaccination.getEffectuation(),
        this.vaccination.getLaegemiddel(),
        this.vaccination.getAtcCode(),
        this.vaccination.getAtcText(),
        this.vaccination.getBatchNumber(),
        this.vaccination.getVaccineIdentifier(),
        this.vaccination.getVaccine(),
        this.vaccination.getStatus(),
        this.vaccination.getModifiedByType(),
        this.vaccination.getCredibility(),
        this.vaccination.isPreviousVaccination(),
        false,
        false,
        null,
        this.vaccination.getVaccinationPlanIdentifier(),
        null,
        this.vaccination.getVaccinationPlanName(),
        this.vaccination.getVaccinationPlanItemIdentifier(),
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        false,
        false);

    return this;
  }

  /**
   * Builds the same content as setCreatedBy but places it in the modified-by position. Each call
   * builds its own objects, so creator and modifier never share an instance, and their timestamps
   * come from separate clock reads.
   */
  public VaccinationCreator setModifiedBy() {

    ModificatorVO m = new ModificatorVO();

    m.setModificatorPID(Long.valueOf(20));
    m.setModifiedDateTime(new Date());
    m.setOrganisationVO(new OrganisationVO(
      new StamOrganisationVO(
      Long.valueOf(12),
      StamOrganisationVO.OrganisationsType.PrivatLaege,
      "nummer",
      "navn",
      "createdBy",
      new Date(),
      "modifiedBy",
      new Date(),
      new Date(),
      new Date())
      ));
    m.setOrgType("orgType");
    m.setUserInfoVO(new UserInfoVO(
        "userPersonIdentifier",
        "userPersonName",
        "userAuthNo",
        "onBehalfOfPersonIdentifier",
        "onBehalfOfPersonName",
        "onBehalfOfAuthNo"));

    this.vaccination = new VaccinationVO(
        this.vaccination.getPid(),
        this.vaccination.getVaccinationId(),
        this.vaccination.getVersion(),
        this.vaccination.getPersonIdentifier(),
        this.vaccination.getCreatedBy(),
        m,
        this.vaccination.getReviewedBy(),
        this.vaccination.getDosageQuantityValue(),
        this.vaccination.getDosageFreeText(),
        this.vaccination.getDosageOptionIdentifier(),
        this.vaccination.getEffectuation(),
        this.vaccination.getLaegemiddel(),
        this.vaccination.getAtcCode(),
        this.vaccination.getAtcText(),
        this.vaccination.getBatchNumber(),
        this.vaccination.getVaccineIdentifier(),
        this.vaccination.getVaccine(),
        this.vaccination.getStatus(),
        this.vaccination.getModifiedByType(),
        this.vaccination.getCredibility(),
        this.vaccination.isPreviousVaccination(),
        false,
        false,
        null,
        this.vaccination.getVaccinationPlanIdentifier(),
        null,
        this.vaccination.getVaccinationPlanName(),
        this.vaccination.getVaccinationPlanItemIdentifier(),
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        false,
        false);

    return this;
  }


  /**
   * Default drug with id 42, numeric strength 10 and placeholder strings for every text field.
   */
  public VaccinationCreator setStamLaegemiddel() {

    return setStamLaegemiddel(
      Long.valueOf(42),
      "stamlaegemiddel_drugName",
      "stamlaegemiddel_formKode",
      "stamlaegemiddel_formTekst",
      "stamlaegemiddel_atcCode",
      "stamlaegemiddel_atcText",
      new BigDecimal(10),
      "stamlaegemiddel_styrkeEnhed",
      "stamlaegemiddel_styrkeText"
    );
  }

  public VaccinationCreator setStamLaegemiddel(Long drugId, String drugName, String formKode, String formTekst, String atcCode, String atcText, BigDecimal styrkeNumerisk, String styrkeEnhed, String styrkeText ) {
    // The seventh argument is an empty string here, while the drug built in setVaccine carries a
    // vaccine name in that position. All three dates are taken at call time.
    StamLaegemiddelVO slm = new StamLaegemiddelVO(
      drugId,
      drugName,
      formKode,
      formTekst,
      atcCode,
      atcText,
      "",
      styrkeNumerisk,
      styrkeEnhed,
      styrkeText,
      new Date(),
      new Date(),
      new Date()
    );

    // Replaces only the drug. The drug set here is independent of the drug list inside any vaccine
    // attached by setVaccine.
    this.vaccination = new VaccinationVO(
      this.vaccination.getPid(),
      this.vaccination.getVaccinationId(),
      this.vaccination.getVersion(),
      this.vaccination.getPersonIdentifier(),
      this.vaccination.getCreatedBy(),
      this.vaccination.getModifiedBy(),
      this.vaccination.getReviewedBy(),
      this.vaccination.getDosageQuantityValue(),
      this.vaccination.getDosageFreeText(),
      this.vaccination.getDosageOptionIdentifier(),
      this.vaccination.getEffectuation(),
      slm,
      this.vaccination.getAtcCode(),
      this.vaccination.getAtcText(),
      this.vaccination.getBatchNumber(),
      this.vaccination.getVaccineIdentifier(),
      this.vaccination.getVaccine(),
      this.vaccination.getStatus(),
      this.vaccination.getModifiedByType(),
      this.vaccination.getCredibility(),
      this.vaccination.isPreviousVaccination(),
      false,
      false,
      null,
      this.vaccination.getVaccinationPlanIdentifier(),
      null,
      this.vaccination.getVaccinationPlanName(),
      this.vaccination.getVaccinationPlanItemIdentifier(),
      null,
      null,
      null,
      null,
      null,
      false,
      null,
      null,
      false,
      false);

    return this;
  }

  /**
   * Returns the current object; later set calls replace this field with a new object rather than
   * changing the one already returned.
   */
  public VaccinationVO getVaccination() {
    return this.vaccination;
  }
}
