/*
 * Wraps the list of speed-dial tiles from the search API; the list stays null until set.
 */
package messenger.free.call.chat.social.data.model;

import java.util.List;

public class SpeedDialResponse {
    private List<SpeedDialItem> speedDials;

    public List<SpeedDialItem> getSpeedDials() {
        return speedDials;
    }

    public void setSpeedDials(List<SpeedDialItem> speedDials) {
        this.speedDials = speedDials;
    }
}
