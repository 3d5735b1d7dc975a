/*
 * Supplies card views for a list of search-tab cards and picks the view class by each card's type:
 * 1 builds a group card, 2 a same-city card, and any other value an interest-group card. Each
 * newly created view is added to cardViews so recycle can later destroy them all. Views handed
 * back for reuse are only rebound with bindData. The view type comes from the card type, so the
 * list reuses views only between cards of the same type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.biz.addContactTroopView.BaseTroopCardView;
import com.tencent.biz.addContactTroopView.TroopCardGroup;
import com.tencent.biz.addContactTroopView.TroopCardSameCity;
import com.tencent.biz.addContactTroopView.TroopCardXingquBuluo;
import com.tencent.mobileqq.activity.contact.addcontact.TroopView;

import java.util.ArrayList;
import java.util.List;

import tencent.im.troop_search_searchtab.searchtab$Card;

public class TroopCardAdapter extends BaseAdapter {
    /**
     * Grows by one for each card view built in getView and is emptied only by recycle.
     */
    public List<BaseTroopCardView> cardViews = new ArrayList<>();
    private List<searchtab$Card> cards;
    final TroopView troopView;

    private TroopCardAdapter(TroopView troopView) {
        this.troopView = troopView;
    }

    public TroopCardAdapter(TroopView troopView, TroopSearchClickListener unused) {
        this(troopView);
    }

    public void setCards(List cards) {
        this.cards = cards;
    }

    /**
     * For example, type 1 maps to view type 0 and type 3 to view type 2, which fits the three view
     * types reported by getViewTypeCount.
     */
    public int getItemViewType(int position) {
        // Card types start at 1, view types at 0
        return ((searchtab$Card)this.cards.get(position)).type.get() - 1;
    }

    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Destroys every tracked card view; a view that throws is logged and skipped so the rest are
     * still destroyed. The list is then emptied.
     */
    public void recycle() {
        for (BaseTroopCardView cardView : this.cardViews) {
            try {
                cardView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.cardViews.clear();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        searchtab$Card card = (searchtab$Card)this.cards.get(position);
        Object cardView;
        if (convertView == null) {
            if (1 == card.type.get()) {
                TroopCardGroup groupCard = new TroopCardGroup(troopView.host);
                cardView = groupCard;
                groupCard.initView();
            } else if (2 == card.type.get()) {
                TroopCardSameCity sameCityCard = new TroopCardSameCity(troopView.host);
                cardView = sameCityCard;
                sameCityCard.initView();
            } else {
                TroopCardXingquBuluo buluoCard = new TroopCardXingquBuluo(troopView.host);
                cardView = buluoCard;
                buluoCard.initView();
            }

            try {
                this.cardViews.add((BaseTroopCardView)cardView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reused view already has the right class, because getItemViewType hands back only
            // views built for the same card type.
            cardView = convertView;
        }

        ((BaseTroopCardView)cardView).bindData(card);
        return (View)cardView;
    }



    /**
     * Cards are not exposed through getItemId or getItem; only getView reads the card list.
     */
    public long getItemId(int position) {
        return 0L;
    }

    public Object getItem(int position) {
        return null;
    }

    public int getCount() {
        return this.cards != null ? this.cards.size() : 0;
    }
}
