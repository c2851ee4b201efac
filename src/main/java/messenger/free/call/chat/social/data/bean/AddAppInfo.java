package messenger.free.call.chat.social.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Row of the added-apps table; only its key is stored.
 */
@Entity
public class AddAppInfo {
    @Id(autoincrement = true)
    private Long id;

    public AddAppInfo(Long id) {
        this.id = id;
    }

    public AddAppInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
