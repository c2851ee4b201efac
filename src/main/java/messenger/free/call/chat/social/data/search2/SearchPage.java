/*
 * Holds one position value; setPosition returns this so calls can chain.
 */
package messenger.free.call.chat.social.data.search2;

public class SearchPage {

    private int position;

    /*---<public>---*/
    public int getPosition() {
        return position;
    }

    public SearchPage setPosition(int position) {
        this.position = position;
        return this;
    }
}
