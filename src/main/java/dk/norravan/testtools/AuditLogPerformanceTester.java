/*
 * Generates audit log entries endlessly and times each insert through the AuditLogDAO to measure
 * write performance. init builds a chain of Spring bean factories from three XML files, fetches a
 * JDBC template and the DAO, and loads every row of the Person table. It must run before run,
 * which reads the static fields it sets. run then writes batches of entries, rotating through the
 * loaded persons and the action names. After each batch it logs a cumulative latency histogram
 * plus the total and per-batch averages.
 */
package dk.norravan.testtools;

import dk.norravan.dao.AuditLogDAO;
import dk.norravan.shared.AuditLogVO;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public class AuditLogPerformanceTester implements Runnable {
    private static final Logger logger = Logger.getLogger(AuditLogPerformanceTester.class);

    /**
     * Read from the file system relative to the working directory, not from the classpath;
     * createBeanFactory logs and skips it when null.
     */
    private static String springPropertyFile = "src/config.properties";
    
    /**
     * Loaded in this order by createBeanFactory, each factory becoming the parent of the next, so
     * later files can refer to beans defined in earlier ones.
     */
    private static String[] springFiles = {
        "dk/norravan/spring/sdmdatasource.xml",
        "dk/norravan/spring/datasource.xml",
        "dk/norravan/spring/applicationcontext.xml"
    };
    private static XmlBeanFactory beanFactory;
    private static SimpleJdbcTemplate sdmJdbc;
    
    private static AuditLogDAO auditLogDAO;
    /**
     * Cycled in order by nextActionName, one name per entry, so the method values repeat with a
     * period equal to the array length.
     */
    private String[] actionNames = new String[] {
        "AdmLogin InvalidCpr",
        "AdmLogin Success",
        "BuildIndexAction",
        "CompositeAction",
        "CreateDiseaseAction",
        "CreateDosageOptionAction", 
        "CreateOnBehalfAuthorisationAction",
        "CreatePlannedVaccinationsAction",
        "CreateServiceAction", 
        "CreateSSIAdminUserAction", 
        "CreateSSIDrugAction", 
        "CreateUnsubscriptionAction",
        "CreateVaccinationAction",
        "CreateVaccinationAndPlannedVaccinationsAction", 
        "CreateVaccinationPlanAction", 
        "CreateVaccineAction",
        "DeleteDiseaseAction",
        "DeleteDosageOptionAction",
        "DeleteOnBehalfAuthorisationAction",
        "DeletePlannedVaccinationAction",
        "DeleteServiceAction", 
        "DeleteSSIAdminUserAction", 
        "DeleteSSIDrugAction", 
        "DeleteSubscriptionAction", 
        "DeleteUnsubscriptionAction", 
        "DeleteVaccinationAction", 
        "DeleteVaccinationPlanAction", 
        "DeleteVaccineAction",
        "EffectuatePlannedVaccinationAction",
        "GetBatchJobAction", 
        "GetBulkVaccinesAction", 
        "GetCountriesAction", 
        "GetDiseasesAction", 
        "GetDosageOptionsAction", 
        "GetDosageOptionsFromDrugIDAction", 
        "GetOnBehalfAuthorisationsForOwnerAction", 
        "GetPersonAction", 
        "GetPlannedVaccinationsAction", 
        "GetPopulatedVaccinesAction", 
        "GetServicesAction", 
        "GetSSIAdminUsersAction", 
        "GetSSIDrugsAction", 
        "GetStamLaegemidlerAction", 
        "GetVaccinationCardAction", 
        "GetVaccinationPlansAction", 
        "GetVaccinationPlansFromVaccineAction", 
        "GetVaccinationPlanSubscriptionsAction", 
        "GetVaccinationWithHistoryAction", 
        "GetVaccineAction", 
        "GetVaccinesAction", 
        "GetValidPeriodsForDrugAction", 
        "InitializeUserAction", 
        "IsPersonUnsubscribedFromVaccinationPlanAction",
        "ResetSSIAdminUserPasswordAction",
        "SearchAuditLogAction", 
        "SearchDiseaseByNameAction", 
        "SearchDosageOptionsByDrugNameAction", 
        "SearchDrugsRelatedToVaccinesAction", 
        "SearchOrganisationAction", 
        "SearchServicesByNumberAction", 
        "SearchStamATCByCodeOrTextAction", 
        "SearchStamLaegemiddelVaccinerAction", 
        "SearchStamLaegemiddelVaccinerNotAlreadyReferencedAction", 
        "SearchVaccinationPlansAction", 
        "SearchVaccinationPlansByNameAction", 
        "SearchVaccinationsAction", 
        "SearchVaccinesAction",
        "SOSILogin", 
        "UpdateDiseaseAction", 
        "UpdateDosageOptionAction", 
        "UpdatePlannedVaccinationAction", 
        "UpdateServiceAction", 
        "UpdateSSIAdminUserAction", 
        "UpdateSSIDrugAction", 
        "UpdateVaccinationAction", 
        "UpdateVaccinationPlanAction",
        "UpdateVaccineAction", 
        "UserSelectedRoleAction" 
    };
    /**
     * Filled once by init and shared by all instances.
     */
    private static List<Person> persons;
    /**
     * Cursor into persons; it advances two or three times per entry, so consecutive rows supply
     * the user, the citizen and the optional on-behalf CPR.
     */
    private int personIndex = 0;
    private int actionNameIndex = 0;
    
    /**
     * Accumulated over the whole run and never reset; totalCount is the divisor of the overall
     * average.
     */
    private long totalDuration = 0;
    private long totalCount = 0;
    /**
     * Reset at the start of each batch, so it covers only the current batch's inserts.
     */
    private long batchDuration = 0;
    
    private int batchSize = 1000;
    
    /**
     * Returns the current person and advances the cursor, wrapping to zero after the last; an
     * empty persons list makes the modulo throw ArithmeticException, and with a single row user
     * and citizen are the same person.
     */
    private Person nextPerson() {
        int i = personIndex;
        personIndex = (personIndex + 1) % persons.size();
        return persons.get(i);
    }
    
    private String nextActionName() {
        int i = actionNameIndex;
        actionNameIndex = (actionNameIndex + 1) % actionNames.length;
        return actionNames[i];
    }

    /**
     * Each char is one of 60 consecutive code points starting at 'a'; used as filler exception
     * text.
     */
    private String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int charIndex = (int)Math.floor(Math.random() * 60);
            sb.append((char)('a' + charIndex));
        }
        return sb.toString();
    }
    
    /**
     * Each bucket covers 10 ms, so the array spans durations from 0 to 9999 ms; counts are never
     * cleared, so the histogram is cumulative across batches.
     */
    private int[] timerBuckets = new int[1000]; // used to build a histogram of execution times
    /**
     * Highest bucket index hit so far; bounds the histogram printout.
     */
    private int maxBucketIndex; 

    /**
     * Runs in the calling thread and never returns, since run loops forever.
     */
    public static void main(String[] args) {
        AuditLogPerformanceTester.init();
        
        AuditLogPerformanceTester auditLogPerformanceTester = new AuditLogPerformanceTester();
        auditLogPerformanceTester.run();
    }
    
    /**
     * Populates the static beanFactory, sdmJdbc, auditLogDAO and persons fields, then logs the
     * elapsed time at debug level.
     */
    public static void init() {
        long before = System.currentTimeMillis();
        logger.debug("Initialising testdata...");
        
        createBeanFactory(AuditLogPerformanceTester.springFiles);
        sdmJdbc = (SimpleJdbcTemplate)AuditLogPerformanceTester.beanFactory.getBean("jdbcStamDataTemplate");
        auditLogDAO = (AuditLogDAO)AuditLogPerformanceTester.beanFactory.getBean("auditLogDAO");
        
        persons = sdmJdbc.query("SELECT CPR, Fornavn, Efternavn FROM Person", new PersonRowMapper());
        
        long duration = System.currentTimeMillis() - before;
        logger.debug("Done with initializing (took " + duration + "ms)");
    }
    
    @Override
    public void run() {
        // Each pass writes batchSize entries and then logs statistics; there is no exit condition.
        while (true) {
            this.batchDuration = 0;
            for (int i = 0; i < this.batchSize; i++) {
                Person user = nextPerson();
                Person citizen = nextPerson();
                String onBehalf = null;
                // About half the entries get an on-behalf CPR, drawn from the person rotation so
                // it consumes a third person.
                if (Math.random() < 0.5) {
                    onBehalf = nextPerson().cpr;
                }

                String exception = null;
                // About one entry in a hundred carries a 250-char exception text.
                if (Math.random() < 0.01) {
                    exception = randomText(250);
                }
                
                AuditLogVO vo = new AuditLogVO();
                vo.setAccessType("WEB");
                vo.setCpr(user.cpr);
                vo.setDate(new Date());
                vo.setException(exception);
                vo.setJSessionId("EXAMPLE384753924875");
                vo.setLevel(4);
                vo.setMessageId("#out9jglwkrjgleirut09234ncto3utno");
                vo.setMethod(nextActionName());
                vo.setOnBehalfOf(onBehalf);
                vo.setOrganisationName("Sygehuset Test I Uggerød");
                vo.setPersonCPR(citizen.cpr);
                vo.setProcessingTime((long)(500 * Math.random()));
                vo.setRemoteAddr("100.110.120.130");
                vo.setRequestID("a64d8651-1a22-4716-9390-11893ff2085a");
                vo.setSamlAssertionId("LXsxdldqClfxdp17nDDI6A==");
                vo.setSksCode("1324");
                vo.setSorIdentifier(123456749003L);
                vo.setSystem("PERF.TEST");
                vo.setUser(user.name);
                vo.setUserRole("ForOrganisation");
                vo.setYderNummer("12345");

                // Only the createNew call is timed; building the value object is excluded.
                long before = System.currentTimeMillis();
                
                auditLogDAO.createNew(vo);

                long duration = System.currentTimeMillis() - before;
                // The cast binds to duration before the division, so this is integer milliseconds
                // divided by 10; for example 37 ms lands in bucket 3.
                int index = (int)duration / 10;
                if (index < timerBuckets.length) {
                    timerBuckets[index]++;
                    if (index > maxBucketIndex) {
                        maxBucketIndex = index;
                    }
                }
                else {
                    // Durations of 10000 ms or more are not bucketed but still count towards the
                    // averages below.
                    logger.warn("Duration exceeded capacity of timeBuckets array! (duration = " + duration + "ms)");
                }
                
                totalCount++;
                totalDuration += duration;
                batchDuration += duration;
            }
            
            StringBuilder sb = new StringBuilder();
            // Each bucket prints as its exclusive upper bound and its count; bucket 3 from the
            // example above prints as <40:n.
            for (int i = 0; i <= maxBucketIndex; i++) {
                int bucketValue = (i + 1) * 10;
                sb.append("<" + bucketValue + ":" +  timerBuckets[i] + "  ");
            }
            logger.info("Current statistics: \n" + sb.toString());
            
            // totalCount is at least batchSize here, so the division is never by zero; both
            // averages use integer division and drop fractions.
            long totalAvg = totalDuration / totalCount; 
            long batchAvg = batchDuration / batchSize;
            
            logger.info("Total average: " + totalAvg + "ms, batch average:" + batchAvg + "ms");
        }
    }
    
    /**
     * Also assigns the static beanFactory, which init reads instead of the return value. Each
     * factory gets the previous one as parent and has its placeholders resolved by the configurer
     * loaded from the property file.
     */
    private static XmlBeanFactory createBeanFactory(String... classPathResources) {
        PropertyPlaceholderConfigurer cfg = new PropertyPlaceholderConfigurer();
        if (springPropertyFile != null) {
            logger.info("DataLoader uses spring property file '" + springPropertyFile + "'");
            cfg.setLocation(new FileSystemResource(springPropertyFile));
        }
        else {
            logger.info("DataLoader got no spring property file!");
        }
        
        beanFactory = null;
        for (String resource : classPathResources) {
            beanFactory = new XmlBeanFactory(new ClassPathResource(resource), beanFactory);
            cfg.postProcessBeanFactory(beanFactory);
        }
        
        return beanFactory;
    }
}
