/*
 * A mutable bean for one modification: the modificator's PID, the time, the organisation with its
 * type, and the user info. It has only the implicit no-arg constructor and a getter and setter
 * pair for each of its five fields, which is the shape that LibraryExample's JavaBeanTester run
 * checks.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * Who changed a vaccination, when, and for which organisation.
 */
public class ModificatorVO {
    private Long modificatorPID;
    private Date modifiedDateTime;
    private OrganisationVO organisationVO;
    private String orgType;
    private UserInfoVO userInfoVO;

    public Long getModificatorPID() { return modificatorPID; }
    public void setModificatorPID(Long modificatorPID) { this.modificatorPID = modificatorPID; }

    public Date getModifiedDateTime() { return modifiedDateTime; }
    public void setModifiedDateTime(Date modifiedDateTime) { this.modifiedDateTime = modifiedDateTime; }

    public OrganisationVO getOrganisationVO() { return organisationVO; }
    public void setOrganisationVO(OrganisationVO organisationVO) { this.organisationVO = organisationVO; }

    public String getOrgType() { return orgType; }
    public void setOrgType(String orgType) { this.orgType = orgType; }

    public UserInfoVO getUserInfoVO() { return userInfoVO; }
    public void setUserInfoVO(UserInfoVO userInfoVO) { this.userInfoVO = userInfoVO; }
}
