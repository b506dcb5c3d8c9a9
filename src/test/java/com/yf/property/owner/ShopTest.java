/*
 * Exercises the shops tab on the main screen, the shop list filtered by kind and community, a
 * shop's page with its favourite toggle, and the nearby-services list, all against the test
 * server's database. The row-reading helpers unwrap a pull list's HeaderViewListAdapter so that
 * counts cover data rows only. collects filters one member's favourite rows by collecting type.
 * Tests sign in, open screens, follow the intents they start and poll with waitUntil. offline
 * switches the network off to drive the failure paths.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beanu.arad.http.INetResult;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.dao.BusinessDao;
import com.yf.property.owner.ui.BusinessActivity;
import com.yf.property.owner.ui.BusinessDetailActivity;
import com.yf.property.owner.ui.ConvenientServiceActivity;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shops tab, shop lists, a shop's page and nearby services (issue 10). */
public class ShopTest extends AppTest {

    /** The text of the view with the id in each row of a list (a pull list's header and footer rows skipped). */
    private static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it keeps the loading rows out of the count.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView builds each row afresh, so rows that are not laid out
            // are read as well.
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> names(ListView list) {
        return rows(list, R.id.tv_business_name);
    }

    private static ListView shops(Activity business) {
        return ((PullToRefreshListView) business.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static ListView tabShops(Activity main) {
        return (ListView) main.findViewById(R.id.lv_business_list);
    }

    private MainActivity shopsTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_business);
        // Waits for both the shop list and the last kind tile's label, so that the tiles and the
        // list have both loaded before a test taps them.
        waitUntil(() -> names(tabShops(main)).size() > 0 && "生活".equals(text(main, R.id.tv_life)));
        return main;
    }

    private static void tapRow(ListView list, int position) {
        // position is taken in the list's own adapter, which in a pull list also counts header
        // rows, unlike the unwrapped rows helper.
        list.performItemClick(list.getChildAt(0), position, 0);
    }

    /**
     * Type "1" rows are shop favourites and type "2" rows are product favourites, as the favourite
     * test below relies on.
     */
    private List<ObjectNode> collects(String memberId, String collectingType) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode row : server.db.where("collects", "memberId", memberId)) {
            if (collectingType.equals(row.path("collectingType").asText())) {
                out.add(row);
            }
        }
        return out;
    }

    @Test
    public void shopsTabShowsKindsBannerAndFirstShopsAndAKindOpensItsShops() {
        signIn("13800000001", "123456");
        MainActivity main = shopsTab();
        // The five kind tiles take their labels from the loaded kinds, in server order.
        assertEquals(Arrays.asList("美食", "汽车", "购物", "娱乐", "生活"), Arrays.asList(text(main, R.id.tv_food),
                text(main, R.id.tv_car), text(main, R.id.tv_shoping), text(main, R.id.tv_entertainment), text(main, R.id.tv_life)));
        // community 1's shops only
        assertEquals(Arrays.asList("老济南把子肉", "阳光面馆", "顺达汽车美容", "邻家洗衣店"), names(tabShops(main)));
        // the shops' banner (one ad): one page and one dot (a placeholder page has no dot)
        View tab = main.findViewById(R.id.ll_product_list);
        waitUntil(() -> ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter() != null);
        // A banner with one ad has one page and one dot.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.viewGroup)).getChildCount());

        click(main, R.id.ll_business_film);
        BusinessActivity kind = follow(main, BusinessActivity.class);
        // kind 汽车 in every community: the tab passes no community until one is chosen
        waitUntil(() -> names(shops(kind)).size() == 1);
        assertEquals("顺达汽车美容", names(shops(kind)).get(0));
    }

    @Test
    public void shopListPagesAndSwitchesKindAndBoundCommunityInTheScopeShown() {
        signIn("13800000001", "123456");
        // 17 美食 shops: 11 in 阳光花园, 6 in 绿城小区 (new ones listed first)
        for (int i = 1; i <= 14; i++) {
            ObjectNode shop = server.db.object();
            shop.put("communityId", i <= 9 ? "1" : "2");
            shop.put("companyKindId", "601");
            shop.put("companyName", "新店" + i);
            server.db.insert("companys", "id", shop);
        }
        MainActivity main = shopsTab();
        click(main, R.id.ll_business_food);
        BusinessActivity list = follow(main, BusinessActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView);
        // The first page holds 10 shops.
        waitUntil(() -> names(shops(list)).size() == 10);
        // a refresh and the next page keep the first page's scope: 美食 of every community
        pull(pull, false);
        waitUntil(() -> names(shops(list)).size() == 10 && names(shops(list)).contains("新店14"));
        offline(true); // a next page that fails is asked for again
        // The failing next page leaves the list at 10. The next pull asks for that same page,
        // which brings the total to 17.
        pull(pull, true);
        waitUntil(() -> "网络连接失败".equals(toast()));
        offline(false);
        pull(pull, true);
        waitUntil(() -> names(shops(list)).size() == 17);

        ListView choice = (ListView) list.findViewById(R.id.lv_choice);
        // Opening the kind chooser shows the panel listing the five kinds.
        click(list, R.id.ll_all_class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.lly_choice).getVisibility());
        assertEquals(Arrays.asList("美食", "汽车", "购物", "娱乐", "生活"), rows(choice, R.id.tv_choice_name));
        // Choosing kind 1 hides the panel and lists that kind's only shop.
        tapRow(choice, 1);
        assertEquals(View.GONE, list.findViewById(R.id.lly_choice).getVisibility());
        waitUntil(() -> names(shops(list)).equals(Arrays.asList("顺达汽车美容")));

        // the member's bound communities (an open kind list closes while they load); choosing one
        // lists its shops of every kind, refreshed alike
        click(list, R.id.ll_all_class);
        // Opening the community chooser while the kind panel is open hides the panel until the
        // communities arrive.
        click(list, R.id.ll_all_area);
        assertEquals(View.GONE, list.findViewById(R.id.lly_choice).getVisibility());
        waitUntil(() -> choice.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("阳光花园", "绿城小区"), rows(choice, R.id.tv_choice_name));
        // Choosing the second community lists its shops of every kind: 7 rows, 6 of them 美食. A
        // refresh keeps that scope.
        tapRow(choice, 1);
        waitUntil(() -> names(shops(list)).size() == 7);
        pull(pull, false);
        waitUntil(() -> names(shops(list)).size() == 7);
        assertTrue(names(shops(list)).containsAll(Arrays.asList("新店14", "绿城饺子馆", "便民超市")));
        // a kind chosen now stays in that community
        click(list, R.id.ll_all_class);
        // Kind 0 chosen now narrows the list to the 6 美食 shops of that community.
        tapRow(choice, 0);
        waitUntil(() -> names(shops(list)).size() == 6);
        assertEquals("绿城饺子馆", names(shops(list)).get(5));

        tapRow(shops(list), 6);
        BusinessDetailActivity detail = follow(list, BusinessDetailActivity.class);
        // The tapped shop's id reaches the detail screen as the "bid" extra.
        assertEquals("705", detail.getIntent().getStringExtra("bid"));
    }

    @Test
    public void shopPageShowsTheShopDialsAndAddsAndRemovesTheFavourite() {
        signIn("13800000001", "123456");
        MainActivity main = shopsTab();
        tapRow(tabShops(main), 0);
        BusinessDetailActivity detail = follow(main, BusinessDetailActivity.class);
        // The favourite button's label appears once the shop has loaded.
        waitUntil(() -> "收藏".equals(text(detail, R.id.tool_bar_right)));
        assertEquals("老济南把子肉", text(detail, R.id.tv_business_detail_name));
        assertEquals("历下区解放路12号", text(detail, R.id.tv_business_detail_address));
        // This shop has two pictures in its pager.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_business_pic)).getAdapter().getCount());

        click(detail, R.id.ll_business_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // Tapping the phone row opens the dialer with the shop's number and does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0531-86001234", dial.getDataString());

        // Adding the favourite stores a type "1" row for shop 701 and switches the label to its
        // remove form.
        click(detail, R.id.tool_bar_right);
        waitUntil(() -> "取消收藏".equals(text(detail, R.id.tool_bar_right)));
        assertEquals("收藏成功", toast());
        assertEquals("701", collects("201", "1").get(0).path("companyId").asText());
        // shown again when the page is opened anew
        BusinessDetailActivity again = start(detail.getIntent());
        waitUntil(() -> "取消收藏".equals(text(again, R.id.tool_bar_right)));

        // Tapping again removes the row and restores the label.
        click(again, R.id.tool_bar_right);
        waitUntil(() -> "收藏".equals(text(again, R.id.tool_bar_right)));
        assertEquals("已取消收藏", toast());
        assertTrue(collects("201", "1").isEmpty());
    }

    @Test
    public void kindTilesWaitForTheKinds() {
        signIn("13800000001", "123456");
        // Going offline before the tab opens makes the kind load fail.
        offline(true);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_business);
        waitUntil(() -> "网络连接失败".equals(toast()));
        settle();
        // Without loaded kinds, tapping a kind tile starts nothing.
        click(main, R.id.ll_business_food);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aGuestWhoTapsFavouriteIsSentToLogIn() {
        // No one is signed in for this test.
        BusinessDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class)
                .putExtra("bid", "703"));
        waitUntil(() -> "收藏".equals(text(detail, R.id.tool_bar_right)));
        assertEquals("顺达汽车美容", text(detail, R.id.tv_business_detail_name));
        click(detail, R.id.tool_bar_right);
        // A guest's favourite tap opens login and closes the shop page, and no favourite row is
        // stored.
        follow(detail, LoginActivity.class);
        assertTrue(detail.isFinishing());
        settle();
        assertTrue(server.db.where("collects", "collectingType", "1").isEmpty());
    }

    @Test
    public void aShopThatIsGoneShowsTheServersMessageAndNoFavouriteButton() {
        signIn("13800000001", "123456");
        BusinessDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class)
                .putExtra("bid", "799"));
        // For an unknown shop id the server's message is shown as a toast, and no favourite button
        // is shown.
        waitUntil(() -> "商家不存在".equals(toast()));
        assertEquals("", text(detail, R.id.tool_bar_right));
    }

    @Test
    public void aMemberWhoIsNoProprietorIsToldToVerifyInsteadOfOpeningAShop() {
        // This member is not a proprietor, so tapping a shop on the tab or in the list shows a
        // toast and opens nothing.
        signIn("13800000004", "123456");
        MainActivity main = shopsTab();
        tapRow(tabShops(main), 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.proprietor_yn), toast());
        click(main, R.id.ll_business_all);
        BusinessActivity list = follow(main, BusinessActivity.class);
        waitUntil(() -> names(shops(list)).size() == 6);
        tapRow(shops(list), 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.proprietor_yn), toast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void choosingAnotherCommunityOnTheTabShowsItsShopsAndCarriesItToTheList() {
        signIn("13800000001", "123456");
        // A city and coordinates are set in the shared location model before the tab opens.
        AppHolder.getInstance().getLocationModel().setCityName("济南市");
        AppHolder.getInstance().getLocationModel().setLatitude("36.6683");
        AppHolder.getInstance().getLocationModel().setLongitude("117.0204");
        MainActivity main = shopsTab();
        TextView title = (TextView) main.findViewById(R.id.ll_product_list).findViewById(R.id.tool_bar_title);
        // Choosing community 2 retitles the tab, reloads its shops and switches the held
        // community, whose proprietor id becomes "103".
        pickCommunity(main.findViewById(R.id.ll_product_list), 1, "2");
        assertEquals("绿城小区", title.getText().toString());
        waitUntil(() -> names(tabShops(main)).equals(Arrays.asList("绿城饺子馆", "便民超市")));
        assertEquals("103", AppHolder.getInstance().getCommunity().getProprietorId());

        // The list opened next shows the same two shops, so the chosen community is carried to it.
        click(main, R.id.ll_business_all);
        BusinessActivity list = follow(main, BusinessActivity.class);
        waitUntil(() -> names(shops(list)).size() == 2);
        assertEquals(Arrays.asList("绿城饺子馆", "便民超市"), names(shops(list)));
    }

    @Test
    public void favouriteIsKeptOnceAndRemovedOnlyForItsOwnKind() {
        signIn("13800000001", "123456");
        // done records each request code that succeeds. A failure throws inside the callback, so
        // any server error fails the test.
        final List<Integer> done = new ArrayList<>();
        BusinessDao dao = new BusinessDao(new INetResult() {
            @Override
            public void onRequestSuccess(int requestCode) {
                done.add(requestCode);
            }

            @Override
            public void onRequestFaild(String errorNo, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        // Counts the member's product favourites so the end of the test can show they are
        // untouched.
        int products = collects("201", "2").size();
        dao.companyCollect("702", "1", "1", "");
        waitUntil(() -> done.size() == 1);
        // Adding the same shop a second time still leaves a single row.
        dao.companyCollect("702", "1", "1", "");
        waitUntil(() -> done.size() == 2);
        assertEquals(1, collects("201", "1").size());
        // removing product 702 leaves shop 702, and removing the shop leaves the member's products
        dao.companyCollect("", "2", "0", "702");
        waitUntil(() -> done.size() == 3);
        assertEquals(1, collects("201", "1").size());
        // Removing the shop clears the member's shop favourites and leaves the product count
        // unchanged.
        dao.companyCollect("702", "1", "0", "");
        waitUntil(() -> done.size() == 4);
        assertTrue(collects("201", "1").isEmpty());
        assertEquals(products, collects("201", "2").size());
    }

    @Test
    public void propertyTabOpensNearbyServicesByCategoryOfTheCommunity() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        // Waits until the held community has loaded, because the services list is fetched for that
        // community.
        waitUntil(() -> AppHolder.getInstance().getCommunity().getProprietorId() != null);
        click(main, R.id.ll_property_service);
        ConvenientServiceActivity services = follow(main, ConvenientServiceActivity.class);
        ListView list = (ListView) services.findViewById(R.id.lv_convenient_service);
        // Only the two categories that have a company in this community are listed.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // 快递物流 has a company only in community 2
        assertEquals(Arrays.asList("家政保洁", "开锁换锁"), rows(list, R.id.tv_category_name));
        // Each category row holds its companies as child views of ll_company_list, read by the
        // overload below.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("洁家家政", "好帮手保洁"), Arrays.asList(
                rows(first, 0, R.id.tv_company_name), rows(first, 1, R.id.tv_company_name)));
        assertEquals("13705315566", rows(first, 1, R.id.tv_company_mobile));
    }

    /** The text of the view with the id in the company row at index of a category row. */
    private static String rows(View category, int index, int id) {
        // index picks the company child row, and id names a TextView inside that row.
        View company = ((ViewGroup) category.findViewById(R.id.ll_company_list)).getChildAt(index);
        return ((TextView) company.findViewById(id)).getText().toString();
    }
}
