/*
 * Pairs a presenter that refreshes hot words and speed-dial data and submits searches with the
 * view that hosts it. The view receives the presenter through setPresenter. The presenter has
 * onCreate, start and stop lifecycle calls.
 */
package messenger.free.call.chat.social.service;

/**
 * Contract between the data refresh presenter and its view.
 */
public interface DataRefreshContract {

    interface Presenter {
        void onCreate();

        void start();

        void stop();

        void refreshHotWords();

        void refreshSpeedDial();

        boolean isSettingsEnabled();

        void submitSearch(String title, String keyword, String coverImageUrl, String source, boolean forceSearchUrl);
    }

    interface View {
        /**
         * SecurityService discards the presenter's constructor result and relies on getting the
         * presenter here before it calls onCreate.
         */
        void setPresenter(Presenter presenter);

        void showPermissionPrompt();
    }
}
