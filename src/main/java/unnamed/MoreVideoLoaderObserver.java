/*
 * Turns the answer to one MoreVideoLoader page request into a GetVideoResult event, through either
 * onNext or onError. Both paths clear the loader's loading flag before dispatching, so anything
 * reacting to the event already sees the loader idle. Only onNext replaces the loader's last
 * result, so after an error the earlier result and its cookie remain.
 */
package unnamed;

import com.qq.friendstory.model.GetVideoRequest$GetVideoResponse;
import com.qq.friendstory.model.MoreVideoLoader;
import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * End of a MoreVideoLoader page: a page becomes a finished GetVideoResult (kept as the loader's
 * last result, whose cookie continues the paging), an error an unfinished one; either is
 * dispatched and the loader may load again.
 */
public class MoreVideoLoaderObserver extends SimpleObserver
{
  final MoreVideoLoader loader;

  public MoreVideoLoaderObserver(MoreVideoLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void onNext(Object value)
  {
    GetVideoRequest$GetVideoResponse response = (GetVideoRequest$GetVideoResponse)value;
    MoreVideoLoader$GetVideoResult result = new MoreVideoLoader$GetVideoResult(null);
    result.finished = true;
    result.firstPage = response.firstPage;
    // hasNext is the inverse of the response's end flag: end true gives hasNext false.
    result.hasNext = !response.end;
    result.cookie = response.cookie;
    result.total = response.total;
    result.videos = response.videos;
    MoreVideoLoader.setLastResult(this.loader, result);
    MoreVideoLoader.setLoading(this.loader, false);
    Dispatchers.get().dispatch(result);
  }

  @Override
  public void onError(Error error)
  {
    // Unlike onNext, finished is not set to true here.
    MoreVideoLoader$GetVideoResult result = new MoreVideoLoader$GetVideoResult(error);
    result.message = error.getMessage();
    MoreVideoLoader.setLoading(this.loader, false);
    Dispatchers.get().dispatch(result);
  }
}
