/*
 * Holds a list of LinkItem entries; links stays null until setLinks is called.
 */
package messenger.free.call.chat.social.data.search.link;

import java.util.List;

/**
 * The stored bookmark list.
 */
public class LinkGroup {
    private List<LinkItem> links;

    public List<LinkItem> getLinks() {
        return links;
    }

    public void setLinks(List<LinkItem> links) {
        this.links = links;
    }
}
