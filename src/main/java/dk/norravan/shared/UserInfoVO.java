/*
 * Holds three Strings each for the user and for the person the user acts for: identifier, name and
 * auth number. All are fixed by the constructor, with no accessors, so the user's three come first
 * and swapped positions still compile.
 */
package dk.norravan.shared;

/**
 * The user, and the person the user acts on behalf of.
 */
public class UserInfoVO {
    private String userPersonIdentifier, userPersonName, userAuthNo, onBehalfOfPersonIdentifier,
            onBehalfOfPersonName, onBehalfOfAuthNo;

    public UserInfoVO(String userPersonIdentifier, String userPersonName, String userAuthNo,
            String onBehalfOfPersonIdentifier, String onBehalfOfPersonName, String onBehalfOfAuthNo) {
        this.userPersonIdentifier = userPersonIdentifier;
        this.userPersonName = userPersonName;
        this.userAuthNo = userAuthNo;
        this.onBehalfOfPersonIdentifier = onBehalfOfPersonIdentifier;
        this.onBehalfOfPersonName = onBehalfOfPersonName;
        this.onBehalfOfAuthNo = onBehalfOfAuthNo;
    }
}
