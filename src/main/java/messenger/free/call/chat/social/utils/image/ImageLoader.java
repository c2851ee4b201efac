/*
 * Builder collects an optional placeholder and scale type, and load applies them to the view's
 * Fresco hierarchy before setting the URL.
 */
package messenger.free.call.chat.social.utils.image;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads an image URL into a SimpleDraweeView through Fresco. Fresco must be initialized before the
 * view is inflated.
 */
public class ImageLoader {

    public static class Builder {
        private final SimpleDraweeView view;
        private final String url;
        private int placeholder;
        private ScalingUtils.ScaleType scaleType;

        /**
         * context is neither stored nor used.
         */
        public Builder(Context context, SimpleDraweeView view, String url) {
            this.view = view;
            this.url = url;
        }

        /**
         * 0 keeps the placeholder the view already has.
         */
        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setScaleType(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public void load() {
            GenericDraweeHierarchy hierarchy = view.getHierarchy();
            // Hierarchy changes stay on the view, so a placeholder or scale type set here also
            // applies to later loads into the same view.
            if (placeholder != 0) {
                hierarchy.setPlaceholderImage(placeholder);
            }
            // null leaves the view's current scale type unchanged.
            if (scaleType != null) {
                hierarchy.setActualImageScaleType(scaleType);
            }
            view.setImageURI(url);
        }
    }
}
