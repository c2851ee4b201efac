/*
 * Plain data holder persisted by greenDAO through FreeAppsInfoDao, with one field per column of
 * FREE_APPS_INFO. The all-arguments constructor takes values in column order, which is how the DAO
 * rebuilds rows. The empty constructor lets code fill the fields through setters.
 */
package messenger.free.call.chat.social.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A web app offered in the free apps list: its name, logo resource and login page link.
 */
@Entity
public class FreeAppsInfo {
    /**
     * Null until the row is inserted; the DAO then writes the generated key here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String appName;
    /**
     * A primitive int, so it can never be null, and it is stored in a NOT NULL column; an unset
     * value is stored as 0.
     */
    private int appLogoId;
    private String appLoginLink;

    public FreeAppsInfo(Long id, String appName, int appLogoId, String appLoginLink) {
        this.id = id;
        this.appName = appName;
        this.appLogoId = appLogoId;
        this.appLoginLink = appLoginLink;
    }

    public FreeAppsInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppLogoId() {
        return appLogoId;
    }

    public void setAppLogoId(int appLogoId) {
        this.appLogoId = appLogoId;
    }

    public String getAppLoginLink() {
        return appLoginLink;
    }

    public void setAppLoginLink(String appLoginLink) {
        this.appLoginLink = appLoginLink;
    }
}
