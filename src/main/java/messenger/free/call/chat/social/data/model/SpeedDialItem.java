package messenger.free.call.chat.social.data.model;

/**
 * One speed-dial or search-engine tile. A served tile has an icon URL; a built-in one has an icon
 * resource id instead (0 when none).
 */
public class SpeedDialItem {
    private String name;
    private String iconUrl;
    private String clickUrl;
    private int iconId;
    private boolean checked;

    public SpeedDialItem withName(String name) {
        this.name = name;
        return this;
    }

    public SpeedDialItem withIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public SpeedDialItem withClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public SpeedDialItem withChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isChecked() {
        return checked;
    }
}
