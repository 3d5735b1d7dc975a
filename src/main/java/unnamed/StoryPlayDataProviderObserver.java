/*
 * Observer that forwards two results to the provider: onStoryCollectionsLoaded goes to
 * onCollectionsLoaded, and onStoryCollectionsSaved goes to onVideosLoaded with its list as the
 * videos. Other callbacks keep QIMProfileObserver's behaviour.
 */
package unnamed;

import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.QIMStoryPlayDataProvider;

import java.util.List;

/** The player's requests for more collections (546) and more videos of one (819/820) answered: the provider takes them. */
public class StoryPlayDataProviderObserver extends QIMProfileObserver {
    final QIMStoryPlayDataProvider provider;

    public StoryPlayDataProviderObserver(QIMStoryPlayDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onStoryCollectionsLoaded(QIMProfileResult result, List collections) {
        this.provider.onCollectionsLoaded(result, collections);
    }

    @Override
    public void onStoryCollectionsSaved(QIMProfileResult result, List videos) {
        this.provider.onVideosLoaded(result, videos);
    }
}
