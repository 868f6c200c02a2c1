/*
 * Holds featured app, banner, local app, local banner, Content Gifts and Apps for Professionals
 * lists, and cuts page-sized views out of them. setmType writes per-list page sizes into
 * itemCounts, and each getCurPage* method reads them when it first builds its page. Each page is
 * then cached in its own field and returned as is while non-empty, so the lists and the type must
 * be set before the first page call. Some page getters wrap or repeat a short list to fill the
 * page, and others stop at the list end. The local and Content Gifts lists can be shuffled with
 * their index order stored in SharedPreferences, and a later load reapplies a stored order whose
 * length matches the list.
 */
package com.sec.android.widgetapp.samsungapps.vo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.cache.ImageFileCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PageVo {
    public static final String TAG = PageVo.class.getSimpleName();
    /**
     * These are indexes into itemCounts, not counts. With APPS_FOR_GALAXY_APPS_PER_PAGE (5)
     * declared below, the seven slots run 0 to 6 with no gap.
     */
    public static final int FEATURED_APPS_PER_PAGE = 0;
    public static final int FEATURED_BANNERS_PER_PAGE = 1;
    public static final int LOCAL_APPS_PER_PAGE = 2;
    public static final int LOCAL_BANNERS_PER_PAGE = 3;
    public static final int CONTENT_GIFTS_APPS_PER_PAGE = 4;
    public static final int APPS_FOR_PROFESSIONALS_PER_PAGE = 6;

    /**
     * Type codes passed to setmType and kept in mType. They are not indexes into itemCounts, even
     * where a number coincides with one of the *_PER_PAGE constants.
     */
    public static final int PREMIUM_CHOICE_4X4                  = 1;
    public static final int TOP_NEW_4X4                         = 2;
    public static final int CONTENT_GIFTS_4X2                   = 4;
    public static final int APPS_FOR_GALAXY_4X1                 = 6;
    public static final int LOCAL_CONTENTS_4X6                  = 5;
    public static final int APPS_FOR_GALAXY_4X2                 = 3;
    public static final int BANNER_STYLE_WIDGET_4X3             = 67;
    public static final int LOCAL_CONTENTS_4X3                  = 7;
    public static final int BANNER_STYLE_WIDGET_8X3             = 131;
    public static final int LOCAL_CONTENTS_6X3                  = 8;
    public static final int PREMIUM_CHOICE_4X2                  = 9;

    public static final int APPS_FOR_GALAXY_APPS_PER_PAGE = 5;

    /**
     * Page size for each list, indexed by the *_PER_PAGE constants. Every entry starts at zero.
     * With a zero entry the slicing getters still return one item, because count >= -1 holds on
     * the first pass.
     */
    private int[] itemCounts = new int[]{
            0, // FEATURED_APPS_PER_PAGE
            0, // FEATURED_BANNERS_PER_PAGE
            0, // LOCAL_APPS_PER_PAGE
            0, // LOCAL_BANNERS_PER_PAGE
            0, // CONTENT_GIFTS_APPS_PER_PAGE
            0, // APPS_FOR_GALAXY_APPS_PER_PAGE
            0, // APPS_FOR_PROFESSIONALS_PER_PAGE
    };

    /**
     * The initializer does not run setmType, so itemCounts stays all zero until setmType is
     * called.
     */
    protected int mType = PREMIUM_CHOICE_4X4;


    /**
     * None of the page getters here read this. They start from the *StartIndex fields instead.
     */
    protected int mCurrentPage = 0;
    protected ArrayList<AppVo> mAppList = null;
    protected ArrayList<BannerVo> mBannerList = null;
    protected ArrayList<AppVo> mAppsForProfessionalsList = null;
    /**
     * Opened by the first save or load call that needs them, then reused. The single editor serves
     * both sequence keys.
     */
    protected SharedPreferences mPrefs = null;
    protected SharedPreferences.Editor mPrefEditor = null;

    /**
     * Returns the live array, not a copy, so a caller's writes change the page sizes that every
     * getter reads.
     */
    public int[] getItemCounts() {
        return itemCounts;
    }

    /**
     * Records the type and raises the page sizes that type uses. Entries a case does not name keep
     * their current value, so going from LOCAL_CONTENTS_6X3 to BANNER_STYLE_WIDGET_4X3 leaves
     * LOCAL_APPS_PER_PAGE at 8. Types with no case, such as TOP_NEW_4X4, change nothing, and no
     * case writes the APPS_FOR_GALAXY_APPS_PER_PAGE slot. Pages that are already cached are not
     * rebuilt by this call.
     */
    public void setmType(int _type) {
        mType = _type;
        switch(mType) {
            case APPS_FOR_GALAXY_4X1:
                itemCounts[FEATURED_BANNERS_PER_PAGE] = 1;
                break;
            case CONTENT_GIFTS_4X2:
                itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] = 4;
                itemCounts[FEATURED_APPS_PER_PAGE] = 4;
                break;
            case APPS_FOR_GALAXY_4X2:
                itemCounts[LOCAL_APPS_PER_PAGE] = 4;
                itemCounts[FEATURED_APPS_PER_PAGE] = 8;
                itemCounts[FEATURED_BANNERS_PER_PAGE] = 6;
                break;
            case LOCAL_CONTENTS_4X3:
                itemCounts[LOCAL_APPS_PER_PAGE] = 8;
                itemCounts[LOCAL_BANNERS_PER_PAGE] = 2;
                itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] = 4;
                itemCounts[APPS_FOR_PROFESSIONALS_PER_PAGE] = 4;
                break;
            case LOCAL_CONTENTS_6X3:
                itemCounts[LOCAL_APPS_PER_PAGE] = 8;
                itemCounts[LOCAL_BANNERS_PER_PAGE] = 2;
                itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] = 8;
                itemCounts[APPS_FOR_PROFESSIONALS_PER_PAGE] = 8;
                break;
            case BANNER_STYLE_WIDGET_4X3:
                itemCounts[FEATURED_BANNERS_PER_PAGE] = 6;
                break;
            case BANNER_STYLE_WIDGET_8X3:
                itemCounts[FEATURED_BANNERS_PER_PAGE] = 6;
                break;
            case PREMIUM_CHOICE_4X2:
                itemCounts[FEATURED_APPS_PER_PAGE] = 4;
                break;

            default:
                break;
        }
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setmCurrentPage(int _currentPage) {
        mCurrentPage = _currentPage;
    }

    public ArrayList<AppVo> getmAppList() {
        return mAppList;
    }

    /**
     * Swaps the list reference only. mCurPageAppList keeps any page built from the old list, and
     * the other setters behave the same way for their own caches.
     */
    public void setmAppList(ArrayList<AppVo> _appList) {
        mAppList = _appList;
    }

    /**
     * Creates the list if a setter left it null, then appends. Duplicates are kept.
     */
    public void addmAppList(AppVo _vo) {
        if (null == mAppList) {
            mAppList = new ArrayList<AppVo>();
        }
        mAppList.add(_vo);
    }

    public ArrayList<BannerVo> getmBannerList() {
        return mBannerList;
    }

    public void addmBannerList(BannerVo _vo) {
        if (null == mBannerList) {
            mBannerList = new ArrayList<BannerVo>();
        }
        mBannerList.add(_vo);
    }

    /**
     * mCurPageBannerList and mCurPageBannerImageList are left as built, so set the banners before
     * any banner page getter runs.
     */
    public void setmBannerList(ArrayList<BannerVo> _bannerVo) {
        this.mBannerList = _bannerVo;
    }

    public ArrayList<AppVo> getmContentGiftsAppList() {
        return mContentGiftsAppList;
    }

    public void setmContentGiftsAppList(ArrayList<AppVo> _appList) {
        mContentGiftsAppList = _appList;
    }

    public void addmContentGiftsAppList(AppVo _vo) {
        if (null == mContentGiftsAppList) {
            mContentGiftsAppList = new ArrayList<AppVo>();
        }
        mContentGiftsAppList.add(_vo);
    }

    public ArrayList<AppVo> getmAppsForProfessionalsList() {
        return mAppsForProfessionalsList;
    }

    public void setmAppsForProfessionalsList(ArrayList<AppVo> _appList) {
        mAppsForProfessionalsList = _appList;
    }

    public void addmAppsForProfessionalsList(AppVo _vo) {
        if (null == mAppsForProfessionalsList) {
            mAppsForProfessionalsList = new ArrayList<AppVo>();
        }
        mAppsForProfessionalsList.add(_vo);
    }

    /**
     * current page position
     */
    private int mCurPageAppStartIndex = 0;

    /**
     * required app list by current page
     */
    private ArrayList<AppVo> mCurPageAppList = null;

    /**
     * current page position
     */
    private int mCurPageBannerStartIndex = 0;

    /**
     * required banner list by current page
     */
    private ArrayList<BannerVo> mCurPageBannerList = null;

    /**
     * required banner image list by current page
     */
    private ArrayList<Bitmap> mCurPageBannerImageList = null;

    /**
     * local assets app list
     */
    private ArrayList<LocalAppVo> mLocalAppList = null;
    /**
     * local assets banner list
     */
    private ArrayList<BannerVo> mLocalBannerList;
    /**
     * Content Gifts app list
     */
    private ArrayList<AppVo> mContentGiftsAppList;
    /**
     * current page position
     */
    private int mCurPageLocalAppStartIndex = 0;
    /**
     * required local assets app list by current page
     */
    private ArrayList<LocalAppVo> mCurPageLocalAppList;
    /**
     * current page position
     */
    private int mCurPageLocalBannerStartIndex = 0;
    /**
     * required local assets banner list by current page
     */
    private ArrayList<BannerVo> mCurPageLocalBannerList;
    /**
     * current page position
     */
    private int mCurPageContentGiftsAppStartIndex = 0;
    /**
     * required Content Gifts app list by current page
     */
    private ArrayList<AppVo> mCurPageContentGiftsAppList;
    /**
     * current page position
     */
    private int mCurPageAppsForProfessionalsStartIndex = 0;
    /**
     * required Apps for Professionals app list by current page
     */
    private ArrayList<AppVo> mCurPageAppsForProfessionalsList;

    /**
     * Every source list starts empty rather than null, so the add methods and page getters work
     * before any setter. The current-page lists stay null until their getter builds them.
     */
    public PageVo() {
        mAppList = new ArrayList<AppVo>();
        mBannerList = new ArrayList<BannerVo>();

        mLocalAppList = new ArrayList<LocalAppVo>();
        mLocalBannerList = new ArrayList<BannerVo>();
        mContentGiftsAppList = new ArrayList<AppVo>();
        mAppsForProfessionalsList = new ArrayList<AppVo>();
    }

    /**
     * Builds the featured app page once into mCurPageAppList. getCurPageCuratedProductSetList
     * shares that cache, so whichever of the two runs first decides what both return while it is
     * non-empty. Logs and returns null when mAppList is null or empty.
     */
    public ArrayList<AppVo> getCurPageAppList() {
        if ( mAppList != null && (mAppList.size() > 0) ) {
            if ( mCurPageAppList != null && (mCurPageAppList.size() > 0) ) {
                return mCurPageAppList;
            }
            mCurPageAppList = new ArrayList<AppVo>();
            int startPosition = mCurPageAppStartIndex;
            int count = 0;

            // The list has at least a page's worth, so this takes up to one page from
            // mCurPageAppStartIndex. For example, 4 per page over 10 apps from index 0 gives 0 to
            // 3, the break firing once count reaches 3. A start near the end yields a short page.
            if (itemCounts[FEATURED_APPS_PER_PAGE] <= mAppList.size()) {
                for ( int i=startPosition;i < mAppList.size();i++) {
                    mCurPageAppList.add(mAppList.get(i));
                    if (count>= itemCounts[FEATURED_APPS_PER_PAGE] - 1)
                        break;
                    count++;
                }
            } else { //list add more items than the number of items in mAppList
                // The list is shorter than a page, so it is repeated from index 0 until the page
                // is full. The outer bound gives pageSize/size + 1 passes, always enough. For
                // example, 8 per page over 3 apps runs j from 0 to 2 and returns after the eighth
                // add: 0,1,2,0,1,2,0,1.
                for (int j = 0; j <= itemCounts[FEATURED_APPS_PER_PAGE] / mAppList.size(); j++) {
                    for ( int i=0; i < mAppList.size(); i++) {
                        mCurPageAppList.add(mAppList.get(i));
                        if (count>= itemCounts[FEATURED_APPS_PER_PAGE] - 1) {
                            return mCurPageAppList;
                        }
                        count++;
                    }
                }
            }
            return mCurPageAppList;

        } else {
            Log.e(TAG, "AppList ERROR Data!");
            return null;
        }

    }

    /**
     * Uses the same cache and null rules as getCurPageAppList, but copies every app from the start
     * index to the end and ignores itemCounts.
     */
    public ArrayList<AppVo> getCurPageCuratedProductSetList() {
        if ( mAppList != null && (mAppList.size() > 0) ) {
            if ( mCurPageAppList != null && (mCurPageAppList.size() > 0) ) {
                return mCurPageAppList;
            }
            mCurPageAppList = new ArrayList<AppVo>();
            int startPosition = mCurPageAppStartIndex;
            int count = 0;
            for ( int i=startPosition;i < mAppList.size();i++) {
                mCurPageAppList.add(mAppList.get(i));
                count++;
            }
            return mCurPageAppList;
        } else {
            Log.e(TAG, "AppList ERROR Data!");
            return null;
        }
    }

    /**
     * Loads banner images for the featured banner page once into mCurPageBannerImageList. Once
     * that list is non-empty it is returned as is, and the context passed to later calls is not
     * used. A new ImageFileCache is created for each banner.
     */
    public ArrayList<Bitmap> getCurPageBannerImageList(Context _context) {

        if ( mBannerList != null && (mBannerList.size() > 0) ) {
            if ( mCurPageBannerImageList != null && (mCurPageBannerImageList.size() > 0) ) {
                return mCurPageBannerImageList;
            }
            mCurPageBannerImageList = new ArrayList<Bitmap>();
            int startPosition = mCurPageBannerStartIndex;
            int count = 0;
            for ( int i=startPosition;i < mBannerList.size();i++) {
                Bitmap image = null;
                ImageFileCache mImageCache = new ImageFileCache(_context);
                try {
                    String strUrl = mBannerList.get(i).getmWidgetSymbolImgURL();
                    image = mImageCache.getFromCache(strUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Added even when the lookup threw and image is still null. This keeps one slot
                // per banner, in the same order getCurPageBannerList picks them.
                mCurPageBannerImageList.add(image);

                // Stops after itemCounts[FEATURED_BANNERS_PER_PAGE] images, or one image if that
                // entry is zero, or at the list end. There is no wrap-around, so 6 per page over 4
                // banners gives 4 images.
                if ( count>= itemCounts[FEATURED_BANNERS_PER_PAGE] - 1)
                    break;
                count++;
            }

            return mCurPageBannerImageList;

        } else {
            Log.e(TAG, "BannerList ERROR Data!");
            return null;
        }
    }

    /**
     * Builds the featured banner page without wrap-around. It shares mCurPageBannerList with
     * getCurPageBannerListForMassTablet, so the first of the two called fixes the result for both.
     */
    public ArrayList<BannerVo> getCurPageBannerList() {
        if ( mBannerList != null && (mBannerList.size() > 0) ) {
            if ( mCurPageBannerList != null && (mCurPageBannerList.size() > 0) ) {
                return mCurPageBannerList;
            }
            mCurPageBannerList = new ArrayList<BannerVo>();
            int startPosition = mCurPageBannerStartIndex;
            int count = 0;

            for ( int i=startPosition; i < mBannerList.size();i++) {
                mCurPageBannerList.add(mBannerList.get(i));
                if ( count>= itemCounts[FEATURED_BANNERS_PER_PAGE] - 1)
                    break;
                count++;
            }

            return mCurPageBannerList;

        } else {
            Log.e(TAG, "BannerList ERROR Data!");
            return null;
        }
    }

    /**
     * Like getCurPageBannerList, but a short page is topped up with one more pass from index 0.
     * Only one extra pass is made: 6 per page over 4 banners gives 0,1,2,3,0,1, while over 2
     * banners it gives just 0,1,0,1.
     */
    public ArrayList<BannerVo> getCurPageBannerListForMassTablet() {
        if ( mBannerList != null && (mBannerList.size() > 0) ) {
            if ( mCurPageBannerList != null && (mCurPageBannerList.size() > 0) ) {
                return mCurPageBannerList;
            }
            mCurPageBannerList = new ArrayList<BannerVo>();
            int startPosition = mCurPageBannerStartIndex;
            int count = 0;
            // first, from mCurPageBannerStartIndex to mBannerList.size()
            for ( int i=startPosition; i < mBannerList.size();i++) {
                mCurPageBannerList.add(mBannerList.get(i));
                if ( count>= itemCounts[FEATURED_BANNERS_PER_PAGE] - 1)
                    return mCurPageBannerList;
                count++;
            }
            // second, start from 0.
            for (int i = 0; i < mBannerList.size(); i++) {
                mCurPageBannerList.add(mBannerList.get(i));
                if ( count>= itemCounts[FEATURED_BANNERS_PER_PAGE] - 1)
                    return mCurPageBannerList;
                count++;
            }

            return mCurPageBannerList;

        } else {
            Log.e(TAG, "BannerList ERROR Data!");
            return null;
        }
    }

    public ArrayList<LocalAppVo> getmLocalAppList() {
        return mLocalAppList;
    }

    public void setmLocalAppList(ArrayList<LocalAppVo> _appList) {
        mLocalAppList = _appList;
    }

    public void addmLocalAppList(LocalAppVo _vo) {
        if (null == mLocalAppList) {
            mLocalAppList = new ArrayList<LocalAppVo>();
        }
        mLocalAppList.add(_vo);
    }

    /**
     * Runs only when the list is longer than a local page and item 0 marks it as the Apps for
     * Galaxy list by category ID or title. Otherwise both the list and the stored order are left
     * alone.
     */
    public void saveShuffledSequenceForLocalAppList(Context context){
        ArrayList<LocalAppVo>mTmpLocalAppList;
        if (mLocalAppList != null && mLocalAppList.size() > itemCounts[LOCAL_APPS_PER_PAGE]){
            String listTitle = mLocalAppList.get(0).getListTitle();
            String linkCategoryID = mLocalAppList.get(0).getLinkCategoryID();
            if ( linkCategoryID.equals("0000002474")  || listTitle.equals("Apps for Galaxy")  ) {
                ArrayList<Integer> indexArray = new ArrayList<Integer>(mLocalAppList.size());
                for(int i = 0; i < mLocalAppList.size(); i++) indexArray.add(i);

                Collections.shuffle(indexArray);
                // The order is stored as indices joined by spaces with a trailing space. For
                // example, a shuffle of 3 items gives "2 0 1 ", which the load method splits back
                // into indices.
                String orderStr = "";
                Iterator<Integer> iterator = indexArray.iterator();
                while(iterator.hasNext()){
                    int index = iterator.next();
                    orderStr += String.valueOf(index) + " ";
                }
                if ( mPrefs == null ) {
                    mPrefs = context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                    mPrefEditor = mPrefs.edit();
                }
                mPrefEditor.putString("localFeaturedProductList2Notc_SEQUENCE",orderStr);
                // commit writes synchronously, so the stored order is on disk before the list is
                // reordered.
                mPrefEditor.commit();

                //update mLocalAppList using indexArray
                mTmpLocalAppList = new ArrayList<LocalAppVo>(mLocalAppList.size());
                iterator = indexArray.iterator();

                while(iterator.hasNext()){
                    int index = iterator.next();
                    mTmpLocalAppList.add(mLocalAppList.get(index));
                }
                // This replaces the list reference but does not rebuild mCurPageLocalAppList, so
                // call it before getCurPageLocalAppList first builds a page.
                mLocalAppList = mTmpLocalAppList;
                // The title and category ID are read from item 0 only, so they are copied to
                // whichever item now comes first. This keeps the same check working in the load
                // and duplicate-removal methods after reordering.
                mLocalAppList.get(0).setListTitle(listTitle);   // copy listTitle
                mLocalAppList.get(0).setLinkCategoryID(linkCategoryID); // copy linkCategoryID
            }
        }
    }

    /**
     * Reorders the local list by the order last saved under the same key, using the same size and
     * Apps for Galaxy checks as the save. It changes nothing when no usable order is stored.
     */
    @SuppressWarnings("unchecked")
    public void loadShuffledSequenceForLocalAppList(Context context){

        ArrayList<LocalAppVo>mTmpLocalAppList;

        if (mLocalAppList != null && mLocalAppList.size() > itemCounts[LOCAL_APPS_PER_PAGE]){
            String listTitle = mLocalAppList.get(0).getListTitle();
            String linkCategoryID = mLocalAppList.get(0).getLinkCategoryID();
            // check if this app list is the Apps for Galaxy list
            if ( linkCategoryID.equals("0000002474") || listTitle.equals("Apps for Galaxy")  ) {
                //check if saved order sequence is available or not
                if ( mPrefs == null ) {
                    mPrefs = context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                    mPrefEditor = mPrefs.edit();
                }
                ArrayList<Integer> indexArray = new ArrayList<Integer>(mLocalAppList.size());
                String returnStr = "";

                // An empty string, or an order saved for a list of another size, means no saved
                // order, and the list keeps its current order.
                returnStr = mPrefs.getString("localFeaturedProductList2Notc_SEQUENCE", returnStr);
                // Get list data from preference
                String[] splitReturnStr = returnStr.split(" ");
                // split drops the trailing empty part, so "2 0 1 " gives three parts and matches a
                // 3-item list.
                if ( !returnStr.equals("") && splitReturnStr.length == mLocalAppList.size() ) { // If saved order sequence is available, then
                    for ( String index : splitReturnStr) {
                        indexArray.add(Integer.valueOf(index));
                    }
                    //update mLocalAppList using indexArray
                    mTmpLocalAppList = new ArrayList<LocalAppVo>(mLocalAppList.size());
                    // The saved order is a shuffle of this list's indices, so every item stays.
                    for(Integer index : indexArray){
                        // Only the length is compared, so the stored indices apply to whatever
                        // items the list holds now, in their current order.
                        mTmpLocalAppList.add(mLocalAppList.get(index));
                    }
                    mLocalAppList = mTmpLocalAppList;
                    mLocalAppList.get(0).setListTitle(listTitle);   // copy listTitle
                    mLocalAppList.get(0).setLinkCategoryID(linkCategoryID); // copy linkCategoryID
                }
            }
        }

    }

    public ArrayList<BannerVo> getmLocalBannerList() {
        return mLocalBannerList;
    }

    public void addmLocalBannerList(BannerVo _vo) {
        if (null == mLocalBannerList) {
            mLocalBannerList = new ArrayList<BannerVo>();
        }
        mLocalBannerList.add(_vo);
    }

    public void setmLocalBannerList(ArrayList<BannerVo> _bannerVo) {
        this.mLocalBannerList = _bannerVo;
    }

    /**
     * Removes from the Content Gifts list each app that also appears in the local list, but only
     * when the local list is the Apps for Galaxy one. Items match by GUID or by product ID,
     * compared with ==.
     */
    public void deleteDuplicatedAppForContentGiftsAppList() {
        // Removing items changes the Content Gifts size, so an order saved before this runs no
        // longer matches in length, and the load method then skips it.
        if ( null != mContentGiftsAppList && (mContentGiftsAppList.size() > 0) ) {

            if(null != mLocalAppList && (mLocalAppList.size() > 0) ) {
                String listTitle = mLocalAppList.get(0).getListTitle();
                String linkCategoryID = mLocalAppList.get(0).getLinkCategoryID();
                // check if this app list is the Apps for Galaxy list
                if ( linkCategoryID.equals("0000002474")|| listTitle.equals("Apps for Galaxy") ) {
                    // remove apps already shown in the local app list from Content Gifts
                    for(LocalAppVo localAppVo : mLocalAppList) {
                        for(int i=0 ; i< mContentGiftsAppList.size() ; i++) {
                            if(localAppVo.getGUID() == mContentGiftsAppList.get(i).getGUID() || localAppVo.getProductID() == mContentGiftsAppList.get(i).getProductID() ){
                                Log.d("SamsungAppsMagazineWidget","removed local app item - "+mContentGiftsAppList.get(i).getProductName() + " (id : "+ mContentGiftsAppList.get(i).getProductID() + ") from Content Gifts");
                                // Only the first match for each local app is removed. The break
                                // also ends the scan before the index shift from remove could skip
                                // an item. A second Content Gifts entry for the same app stays.
                                mContentGiftsAppList.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Works like the local save, but without the Apps for Galaxy check. Only the title is carried
     * over to the new first item.
     */
    public void saveShuffledSequenceForContentGiftsAppList(Context context){
        ArrayList<AppVo>mTmpContentGiftsAppList;
        if (mContentGiftsAppList != null && mContentGiftsAppList.size() > itemCounts[CONTENT_GIFTS_APPS_PER_PAGE]){
            String listTitle = mContentGiftsAppList.get(0).getListTitle();

            ArrayList<Integer> indexArray = new ArrayList<Integer>(mContentGiftsAppList.size());
            for(int i = 0; i < mContentGiftsAppList.size(); i++) indexArray.add(i);
            Collections.shuffle(indexArray); // shuffle array;

            String orderStr = "";
            Iterator<Integer> iterator = indexArray.iterator();
            while(iterator.hasNext()){
                int index = iterator.next();
                orderStr += String.valueOf(index) + " ";
            }
            if ( mPrefs == null ) {
                mPrefs = context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                mPrefEditor = mPrefs.edit();
            }
            // This key is separate from the local one, so the two orders are kept independently in
            // the same preferences file.
            mPrefEditor.putString("contentCategoryProductList2Notc_SEQUENCE",orderStr);
            mPrefEditor.commit();

            //update mContentGiftsAppList using indexArray
            mTmpContentGiftsAppList = new ArrayList<AppVo>(mContentGiftsAppList.size());
            iterator = indexArray.iterator();

            while(iterator.hasNext()){
                int index = iterator.next();
                mTmpContentGiftsAppList.add(mContentGiftsAppList.get(index));
            }
            // mCurPageContentGiftsAppList is not rebuilt here, so reorder before the Content Gifts
            // page is first built.
            mContentGiftsAppList = mTmpContentGiftsAppList;
            mContentGiftsAppList.get(0).setListTitle(listTitle);   // copy listTitle

        }
    }

    /**
     * Reapplies the order stored by saveShuffledSequenceForContentGiftsAppList when it has one
     * index per current item. Otherwise the list is left as it is.
     */
    @SuppressWarnings("unchecked")
    public void loadShuffledSequenceForContentGiftsAppList(Context context){
        ArrayList<AppVo>mTmpContentGiftsAppList;

        if (mContentGiftsAppList != null && mContentGiftsAppList.size() > itemCounts[CONTENT_GIFTS_APPS_PER_PAGE]){
            String listTitle = mContentGiftsAppList.get(0).getListTitle();
            //check if saved order sequence is available or not
            if ( mPrefs == null ) {
                mPrefs = context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                mPrefEditor = mPrefs.edit();
            }
            ArrayList<Integer> indexArray = new ArrayList<Integer>(mContentGiftsAppList.size());
            String returnStr = "";

            returnStr = mPrefs.getString("contentCategoryProductList2Notc_SEQUENCE", returnStr);
            // Get list data from preference
            String[] splitReturnStr = returnStr.split(" ");
            if ( !returnStr.equals("") && splitReturnStr.length == mContentGiftsAppList.size() ) { // If saved order sequence is available, then
                for ( String index : splitReturnStr) {
                    indexArray.add(Integer.valueOf(index));
                }
                //update mContentGiftsAppList using indexArray
                mTmpContentGiftsAppList = new ArrayList<AppVo>(mContentGiftsAppList.size());
                // Only an order saved for a list of this size is used, as in the local list load.
                for(Integer index : indexArray){
                    mTmpContentGiftsAppList.add(mContentGiftsAppList.get(index));
                }
                mContentGiftsAppList = mTmpContentGiftsAppList;
                mContentGiftsAppList.get(0).setListTitle(listTitle);   // copy listTitle
            }
        }

    }

    /**
     * Builds the local app page once into mCurPageLocalAppList. Logs and returns null for a null
     * or empty list.
     */
    public ArrayList<LocalAppVo> getCurPageLocalAppList() {
        if ( mLocalAppList != null && (mLocalAppList.size() > 0) ) {
            if ( mCurPageLocalAppList != null && (mCurPageLocalAppList.size() > 0) ) {
                return mCurPageLocalAppList;
            }
            mCurPageLocalAppList = new ArrayList<LocalAppVo>();
            int startPosition = mCurPageLocalAppStartIndex;
            int count = 0;

            // There are enough items, so this takes up to one page from
            // mCurPageLocalAppStartIndex, as for the featured apps.
            if (itemCounts[LOCAL_APPS_PER_PAGE] <= mLocalAppList.size()) {
                for ( int i=startPosition;i < mLocalAppList.size();i++) {
                    mCurPageLocalAppList.add(mLocalAppList.get(i));
                    if ( count>= itemCounts[LOCAL_APPS_PER_PAGE] - 1)
                        break;
                    count++;
                }
            } else {	// fewer items in mLocalAppList than a page holds
                // The whole list is taken once from index 0, without repeating. For example, 8 per
                // page over 5 apps gives 5 items. The break cannot fire here because the list is
                // shorter than the page.
                for ( int i=0;i < mLocalAppList.size();i++) {
                    mCurPageLocalAppList.add(mLocalAppList.get(i));
                    if ( count>= itemCounts[LOCAL_APPS_PER_PAGE] - 1)
                        break;
                    count++;
                }

            }
            return mCurPageLocalAppList;

        } else {
            Log.e(TAG, "LocalAppList ERROR Data!");
            return null;
        }

    }

    /**
     * Builds the local banner page once, with the same single wrap-around pass as the tablet
     * banner page. For example, 2 per page over 1 banner returns that banner twice.
     */
    public ArrayList<BannerVo> getCurPageLocalBannerList() {
        if ( mLocalBannerList != null && (mLocalBannerList.size() > 0) ) {
            if ( mCurPageLocalBannerList != null && (mCurPageLocalBannerList.size() > 0) ) {
                return mCurPageLocalBannerList;
            }
            mCurPageLocalBannerList = new ArrayList<BannerVo>();
            int startPosition = mCurPageLocalBannerStartIndex;
            int count = 0;
            // first, from mCurPageLocalBannerStartIndex to mLocalBannerList.size()
            for ( int i=startPosition;i < mLocalBannerList.size();i++) {
                mCurPageLocalBannerList.add(mLocalBannerList.get(i));
                if ( count>= itemCounts[LOCAL_BANNERS_PER_PAGE] - 1)
                    return mCurPageLocalBannerList;
                count++;
            }
            // second, start from 0
            for (int i = 0; i < mLocalBannerList.size(); i++) {
                mCurPageLocalBannerList.add(mLocalBannerList.get(i));
                if ( count>= itemCounts[LOCAL_BANNERS_PER_PAGE] - 1)
                    return mCurPageLocalBannerList;
                count++;
            }
            return mCurPageLocalBannerList;

        } else {
            Log.e(TAG, "LocalBannerList ERROR Data!");
            return null;
        }
    }

    /**
     * Uses the same slicing as getCurPageAppList: a slice when the list holds a page, otherwise
     * repeats from index 0. For example, 8 per page over 5 apps runs j from 0 to 1 and gives
     * 0,1,2,3,4,0,1,2.
     */
    public ArrayList<AppVo> getCurPageContentGiftsAppList() {
        if ( mContentGiftsAppList != null && (mContentGiftsAppList.size() > 0) ) {
            if ( mCurPageContentGiftsAppList != null && (mCurPageContentGiftsAppList.size() > 0) ) {
                return mCurPageContentGiftsAppList;
            }
            mCurPageContentGiftsAppList = new ArrayList<AppVo>();
            int startPosition = mCurPageContentGiftsAppStartIndex;
            int count = 0;

            if (itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] <= mContentGiftsAppList.size()) {
                for ( int i=startPosition;i < mContentGiftsAppList.size();i++) {
                    mCurPageContentGiftsAppList.add(mContentGiftsAppList.get(i));
                    if ( count>= itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] - 1)
                        break;
                    count++;
                }
            } else { //	list added more items than the number of items in mContentGiftsAppList
                for (int j = 0; j <= itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] / mContentGiftsAppList.size(); j++) {
                    for ( int i=0;i < mContentGiftsAppList.size();i++) {
                        mCurPageContentGiftsAppList.add(mContentGiftsAppList.get(i));
                        if ( count>= itemCounts[CONTENT_GIFTS_APPS_PER_PAGE] - 1)
                            return mCurPageContentGiftsAppList;
                        count++;
                    }
                }
            }
            return mCurPageContentGiftsAppList;

        } else {
            Log.e(TAG, "ContentGiftsAppList ERROR Data!");
            return null;
        }
    }

    /**
     * Both branches copy the whole list from index 0 and never read the start index. In the first
     * branch the page is larger than the list, so the early return is never reached. The second
     * branch has no limit, so 4 per page over 6 apps gives all 6.
     */
    public ArrayList<AppVo> getCurPageAppsForProfessionalsList() {
        if ( mAppsForProfessionalsList != null && (mAppsForProfessionalsList.size() > 0) ) {
            if ( mCurPageAppsForProfessionalsList != null && (mCurPageAppsForProfessionalsList.size() > 0) ) {
                return mCurPageAppsForProfessionalsList;
            }
            mCurPageAppsForProfessionalsList = new ArrayList<AppVo>();
            int startPosition = mCurPageAppsForProfessionalsStartIndex;
            int count = 0;

            if (itemCounts[APPS_FOR_PROFESSIONALS_PER_PAGE] > mAppsForProfessionalsList.size()) { // fewer items in mAppsForProfessionalsList than a page holds
                for (int i = 0; i < mAppsForProfessionalsList.size(); i++) {
                    mCurPageAppsForProfessionalsList.add(mAppsForProfessionalsList.get(i));
                    if (count >= itemCounts[APPS_FOR_PROFESSIONALS_PER_PAGE] - 1)
                        return mCurPageAppsForProfessionalsList;
                    count++;
                }
            } else {

                for (int i = 0; i < mAppsForProfessionalsList.size(); i++) {
                    mCurPageAppsForProfessionalsList.add(mAppsForProfessionalsList.get(i));
                    count++;
                }
            }

            return mCurPageAppsForProfessionalsList;

        } else {
            Log.e(TAG, "AppsForProfessionalsList ERROR Data!");
            return null;
        }
    }
}
