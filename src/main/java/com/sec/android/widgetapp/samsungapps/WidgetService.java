/*
 * Supplies the views for an app widget's collection, built as four pages with two app cards on
 * each page. The factory reads the widget id and size from its launch intent and asks a content
 * provider for a widget type. It then builds shuffled display lists from the first page of the
 * widget data for that size, placing apps that are not installed before installed ones and
 * repeating entries to fill a fixed number of slots. getViewAt inflates a page layout and fills
 * both slots from those lists, and the widget type decides which list and index each slot uses.
 * onDataSetChanged rebuilds the lists and pushes a partial update of the idle layout.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.sec.android.widgetapp.samsungapps.cache.ImageFileCache;
import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.settings.SettingPreferenceManager;
import com.sec.android.widgetapp.samsungapps.utils.Utils;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WidgetService extends RemoteViewsService {

	private static final String TAG = WidgetService.class.getName();
	/**
	 * Page count shared by every factory of this service. updateProductList resets it to 0 and
	 * sets it to 4 only after the curated list has been processed. getCount returns a fixed 4 and
	 * does not read it.
	 */
	private int mPageCount = 4;
	private static final int THEME_STORE_INDEX = 2;
	/**
	 * Read from the provider in each factory's constructor and stored on the service, so it is
	 * shared by all factories. Type 0 fills both lists with four entries each. Type 1 fills eight
	 * essentials, and types 2 and 3 fill eight gifts.
	 */
	private int mWidgetType = 0;
	
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// Each call makes a new factory bound to the application context, and the intent passed in
		// supplies that factory's widget id and size.
		return new ViewFactory(this.getApplicationContext(), intent);
	}

	/**
	 * Holds the display lists for one widget instance and turns them into one RemoteViews per
	 * page. The host calls onDataSetChanged to rebuild the lists and getViewAt to render each
	 * position.
	 */
	private class ViewFactory implements RemoteViewsFactory {

		private final Context mContext;
		/**
		 * Bitmaps are taken only from this cache by image URL, and nothing here downloads them, so
		 * a cache miss leaves the layout's default image.
		 */
		private ImageFileCache mCache = null;
		private int mCurrentWidgetSize;
		private boolean mIsCallScreenUpdate = false;
		/**
		 * Both lists are replaced with new instances on every rebuild. getViewAt indexes into them
		 * according to the widget type.
		 */
		private ArrayList<AppVo> mCurrentShowEssentialsAppList;
		private ArrayList<AppVo> mCurrentShowGiftsAppList;
		private int mInstanceId;
		SharedPreferences mPrefs;

		public ViewFactory(Context _context, Intent _intent) {
			Log.d(TAG, "event : ViewFactory is created.");
			// The widget id defaults to 0 and the size to INVALID_WIDGET_SIZE when the extras are
			// absent. The size selects both the data set and the layout used below.
			mInstanceId = _intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			mCurrentWidgetSize = _intent.getIntExtra(WidgetData.WIDGET_SIZE, WidgetData.INVALID_WIDGET_SIZE);
			Log.d(TAG, "ViewFactory() " + mInstanceId);

			mContext = _context;
			mCache = new ImageFileCache(_context);
			if (mPrefs == null)
				mPrefs = _context.getSharedPreferences(WidgetProvider.PNAME, Context.MODE_PRIVATE);
			
			Uri uri = Uri.parse("content://com.sec.android.widgetapp.samsungapps");
			// The type must be known before the first list build, because updateProductList
			// branches on it. If the bundle has no "TYPE" key, getInt returns 0.
			Bundle _bundle = mContext.getContentResolver().call(uri, "getWidgetType", null, null);
			Log.d(TAG, "widget type : " + _bundle.getInt("TYPE"));
			mWidgetType = _bundle.getInt("TYPE");
			
			// The lists are built here so that getViewAt has data even before the first
			// onDataSetChanged call.
			updateProductList();
		}
		
		@Override
		public void onCreate() {
		}

		@Override
		public void onDataSetChanged() {
			Log.d(TAG, "event : onDataSetChanged() - " + mInstanceId);
			// The lists are rebuilt first, so views requested after this call see the new shuffle
			// and the new install states.
			updateProductList();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
			RemoteViews rv = null;
			// A value of 1 in the system setting "need_dark_font" selects the reversal layout for
			// every widget size. Otherwise WidgetUtils picks the idle layout for this size.
			if (Settings.System.getInt(getContentResolver(), "need_dark_font", 0) == 1) {
				rv = new RemoteViews(mContext.getPackageName(),
						R.layout.widget_idle_6x2_reversal);
			} else {
				rv = new RemoteViews(mContext.getPackageName(),
						WidgetUtils.getWidgetIdleLayout(mCurrentWidgetSize));
			}
			// A partial update merges these views into the widget's current views instead of
			// replacing them.
			appWidgetManager.partiallyUpdateAppWidget(mInstanceId, rv);

			mIsCallScreenUpdate = false;
		}

		/**
		 * Replaces every literal "%s" in the string resource with the category name from the
		 * settings manager.
		 */
		private String getSubtitle(Context _context) {
			String categoryName = SettingPreferenceManager.getInstance(mContext)
					.getWidgetCategoryName();
			String subtitle = _context.getString(R.string.IDS_SAPPS_BODY_NEWLY_UPDATED_IN_PS)
					.replace("%s", categoryName);
			return subtitle;
		}

		/**
		 * Synchronized on the factory, so a rebuild started from the constructor and one started
		 * from onDataSetChanged cannot interleave. If any step throws, for example because there
		 * is no widget data or the page list is empty, the exception is caught below. The lists
		 * are then left empty and the page count stays 0.
		 */
		public synchronized void updateProductList() {
			mPageCount = 0;
			mCurrentShowEssentialsAppList = new ArrayList<AppVo>();
			mCurrentShowGiftsAppList = new ArrayList<AppVo>();

			WidgetDataManager widgetDataManager = WidgetDataManager.getInstance(mContext);
			WidgetData widgetData = widgetDataManager.getWidgetData(mCurrentWidgetSize);
					
			try {
				// A null curated list skips the whole rebuild, leaving empty lists and a page
				// count of 0.
				if (widgetData.getPageList().get(0).getCurPageCuratedProductSetList() != null) {
					ArrayList<AppVo> tmpEssentialsList = new ArrayList<AppVo>();
					ArrayList<AppVo> tmpGiftsList = new ArrayList<AppVo>();
					ArrayList<AppVo> tmpEssentialsInstalledList = new ArrayList<AppVo>();
					ArrayList<AppVo> tmpGiftsInstalledList = new ArrayList<AppVo>();

					// Only the copy is shuffled, so the list held by the widget data keeps its
					// order. The AppVo objects are still shared, so setInstalled below changes
					// them for every reader.
					ArrayList<AppVo> shuffledCuratedProductSetList = new ArrayList<AppVo>(
							widgetData.getPageList().get(0).getCurPageCuratedProductSetList());
					Collections.shuffle(shuffledCuratedProductSetList);
					
					for (int i = 0; i < shuffledCuratedProductSetList.size(); ++i) {
						AppVo app = shuffledCuratedProductSetList.get(i);
						boolean isInstalled = false;
						// If the install check throws, the app is treated as not installed.
						try {
							if(Utils.isAppInstalled(mContext, app.getGUID())) isInstalled = true;
						} catch (Exception e) {
							Log.e(TAG, e.toString());
						}
						
						if (isInstalled) {
							app.setInstalled(true);
							if (app.isEssentials()) {
								tmpEssentialsInstalledList.add(app);
							} else if (!app.isEssentials()) {
								tmpGiftsInstalledList.add(app);
							}
						} else {
							app.setInstalled(false);
							if (app.isEssentials()) {
								tmpEssentialsList.add(app);
							} else if (!app.isEssentials()) {
								tmpGiftsList.add(app);
							}
						}
					}
					
					// Installed apps are appended after the ones not installed, and each group
					// keeps its shuffled order. For example, a shuffled essentials list of A
					// (installed), B, C (installed) becomes B, A, C.
					if(tmpEssentialsInstalledList!=null){
						tmpEssentialsList.addAll(tmpEssentialsInstalledList);
					}
					
					if(tmpGiftsInstalledList!=null){
						tmpGiftsList.addAll(tmpGiftsInstalledList);
					}
					
					// Each slot i takes entry i, and past the end of the list it wraps with i
					// modulo the size. With three essentials B, A, C, type 0 fills B, A, C, B. An
					// empty source list adds nothing, so later lookups for that list go out of
					// range.
					int i = 0;
					if (mWidgetType == 0) {
						while (i < 4) {
							if (i < tmpEssentialsList.size())
								mCurrentShowEssentialsAppList.add(tmpEssentialsList.get(i));
							else if (tmpEssentialsList.size() != 0)
								mCurrentShowEssentialsAppList.add(tmpEssentialsList.get(i
										% tmpEssentialsList.size()));

							if (i < tmpGiftsList.size())
								mCurrentShowGiftsAppList.add(tmpGiftsList.get(i));
							else if (tmpGiftsList.size() != 0)
								mCurrentShowGiftsAppList.add(tmpGiftsList.get(i
										% tmpGiftsList.size()));
							++i;
						}
					} else if (mWidgetType == 1) {
						while (i < 8) {
							if (i < tmpEssentialsList.size())
								mCurrentShowEssentialsAppList.add(tmpEssentialsList.get(i));
							else if (tmpEssentialsList.size() != 0)
								mCurrentShowEssentialsAppList.add(tmpEssentialsList.get(i
										% tmpEssentialsList.size()));
							++i;
						}
					} else if (mWidgetType == 2
							|| mWidgetType == 3) {
						while (i < 8) {
							if (i < tmpGiftsList.size())
								mCurrentShowGiftsAppList.add(tmpGiftsList.get(i));
							else if (tmpGiftsList.size() != 0)
								mCurrentShowGiftsAppList.add(tmpGiftsList.get(i
										% tmpGiftsList.size()));
							++i;
						}
					}

					// The count is set to 4 even when both source lists were empty.
					mPageCount = 4;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDestroy() {
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public RemoteViews getViewAt(int _position) {
			RemoteViews rv = null;
			// The calling identity is cleared so that the settings and data reads run as this
			// process, and the finally block restores it even when a build fails.
			final long token = Binder.clearCallingIdentity();
			Log.d(TAG, "getViewAt() - " + mInstanceId + " - size of mPageCount : " + mPageCount
					+ " - position : " + _position);
			WidgetDataManager widgetDataManager = WidgetDataManager.getInstance(mContext);
			WidgetData widgetData = widgetDataManager.getWidgetData(mCurrentWidgetSize);
			mIsCallScreenUpdate = false;
			try {
				// Only the 4x1, 4x2, 4x1 zero and 6x2 TabA sizes build a view. For any other size,
				// and whenever an exception escapes before rv is assigned, null is returned for this
				// position.
				switch (mCurrentWidgetSize) {
				case WidgetData.WIDGET_SIZE_4X1:
				case WidgetData.WIDGET_SIZE_4X2:
				case WidgetData.WIDGET_SIZE_4X1_ZERO:
				case WidgetData.WIDGET_SIZE_6X2_TABA:

					// The same dark-font setting used for the idle layout chooses between the
					// reversal and normal page layouts.
					if (Settings.System.getInt(getContentResolver(),
							"need_dark_font", 0) == 1) {
						rv = new RemoteViews(mContext.getPackageName(),
								R.layout.application_display_area_6x2_reversal);
					} else {
						rv = new RemoteViews(mContext.getPackageName(),
								R.layout.application_display_area_6x2);
					}
					// Both slots are filled on the same page view, first then second. Each slot
					// builder catches its own exceptions, so a failure in the first slot does not
					// stop the second.
					setOneContentPage(mContext, widgetData.getPageList().get(0), rv, _position);
					setTwoContentPage(mContext, widgetData.getPageList().get(0), rv, _position);
					
					break;
				default:
					break;
				}
			} catch (IndexOutOfBoundsException e) {
				Log.w(TAG,
						"caught array index out of bound exception. data might be changed while sleep mode", e);
			} catch (NumberFormatException e) {
				Log.w(TAG, "catch numberformat exception, media object may gone invalid due to system change", e);
			} catch (NullPointerException e) {
				Log.w(TAG, "caught null pointer exception. check source is deleted", e);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				Binder.restoreCallingIdentity(token);
			}
			return rv;
		}

		@Override
		public RemoteViews getLoadingView() {
			// Returning null lets the host use its default loading view.
			return null;
		}

		@Override
		public int getViewTypeCount() {
			// Declares four view types, although the shown code inflates only two page layouts.
			int type = 4;
			return type;
		}

		@Override
		public long getItemId(int _position) {
			return _position;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are not stable, because each rebuild reshuffles which app sits at a position.
			return false;
		}

		/**
		 * Builds a broadcast aimed at the provider class for this widget size. The data URI is
		 * taken from the intent's own URI form, which includes the action and widget id, so
		 * pending intents for different widgets or actions do not match each other. With an index
		 * of -1, the request code is 0 and no flags are set. Otherwise the index is added as an
		 * extra, and a random request code with FLAG_UPDATE_CURRENT is used.
		 */
		private void setOnclickAction(Context _context, int _instanceId, String _action,
				RemoteViews _rViews, int _rId, int _page, int _index) {
			Intent intent = new Intent(_context, WidgetUtils.getWidgetClass(mCurrentWidgetSize));
			intent.setAction(_action);
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, _instanceId);
			// A negative page adds no page extra.
			if (_page >= 0)
				intent.putExtra("page", _page);
			if (_index == -1) {
				PendingIntent pIntent = PendingIntent.getBroadcast(_context, 0, intent, 0);
				_rViews.setOnClickPendingIntent(_rId, pIntent);
			} else {
				intent.putExtra("index", _index);
				PendingIntent pIntent = PendingIntent.getBroadcast(_context,
						new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				_rViews.setOnClickPendingIntent(_rId, pIntent);
			}
		}

		/**
		 * The host merges this fill-in intent into the collection's click template when the view
		 * is tapped. The callers first set a plain fill-in on the same view id and then call this
		 * method, so this one, which carries the action and the app's base index, is applied last.
		 */
		private void setOnclickActionInAdapterView(String _action, RemoteViews _rViews, int _rId,
				int _page, int _index) {
			Intent fillInIntent = new Intent();
			Bundle extras = new Bundle();
			extras.putInt("page", _page);
			extras.putInt("index", _index);
			fillInIntent.setAction(_action);

			fillInIntent.putExtras(extras);
			_rViews.setOnClickFillInIntent(_rId, fillInIntent);
		}

		/**
		 * Links the theme store area with page 0 and index 0, first with a plain fill-in and then
		 * with the theme store click action.
		 */
		private void setThemeStorePage(RemoteViews _rv) {
			Intent fillInIntent = new Intent();
			Bundle extras = new Bundle();
			extras.putInt("page", 0);
			extras.putInt("index", 0);
			fillInIntent.putExtras(extras);
			_rv.setOnClickFillInIntent(R.id.themestore_display_area, fillInIntent);
			setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_THEMESTORE_LINK, _rv,
					R.id.themestore_display_area, 0, 0);
		}

		/**
		 * Fills the first card of a page. Type 3 uses gifts entry 2p and type 1 uses essentials
		 * entry 2p. Every other type uses essentials entry p, so for type 2, whose essentials list
		 * is empty, the lookup goes out of range and the no-data view is shown.
		 */
		private void setOneContentPage(Context _context, PageVo _vo, RemoteViews _rv, int _page) {

			if (mWidgetType == 3) {
				try {
					// In type 3 the gifts list holds eight entries, two per page, so page p shows
					// indices 2p and 2p+1. For example, page 3 shows entries 6 and 7.
					if (mCurrentShowGiftsAppList.get(_page * 2) != null) {
						_rv.setViewVisibility(R.id.app_display_area_01, View.VISIBLE);
						_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
						_rv.setTextViewText(R.id.app_display_title_01, mCurrentShowGiftsAppList
								.get(_page * 2).getProductName());

						String productImgURL = mCurrentShowGiftsAppList.get(_page * 2)
								.getProductImgUrl();

						// URLs of length 0 or 1 skip the cache lookup.
						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_01, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page * 2);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_01, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_01, 0, mCurrentShowGiftsAppList.get(_page * 2).getBaseIndex());

						// The type is always 3 inside this branch, so a gifts entry with no
						// curated text that is not marked essentials gets the must-have string. An
						// entry marked essentials keeps the layout's text.
						if (mCurrentShowGiftsAppList.get(_page * 2).getCuratedDescription()
								.equals("")) {
							if (!mCurrentShowGiftsAppList.get(_page * 2).isEssentials()) {
								if (mWidgetType != 3)
									_rv.setTextViewText(
											R.id.app_display_description_01,
											getString(R.string.MIDS_SAPPS_BODY_FREE_PREMIUM_APPS_EXCLUSIVELY_FOR_YOUR_GALAXY));
								else
									_rv.setTextViewText(
											R.id.app_display_description_01,
											getString(R.string.MIDS_SAPPS_BODY_MUST_HAVE_APPS_DESIGNED_FOR_YOUR_GALAXY));
							}
						} else {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_01,
									mCurrentShowGiftsAppList.get(_page * 2)
											.getCuratedDescription());

						}

					} else {
						_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
					}
				} catch (IndexOutOfBoundsException e) {
					_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (mWidgetType == 1) {
				try {
					// Page p shows essentials entries 2p and 2p+1. For example, page 2 shows
					// entries 4 and 5 in this slot and the next.
					if (mCurrentShowEssentialsAppList.get(_page * 2) != null) {
						_rv.setViewVisibility(R.id.app_display_area_01, View.VISIBLE);
						_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
						_rv.setTextViewText(R.id.app_display_title_01,
								mCurrentShowEssentialsAppList.get(_page * 2).getProductName());

						String productImgURL = mCurrentShowEssentialsAppList.get(_page * 2)
								.getProductImgUrl();

						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_01, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page * 2);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_01, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_01, 0, mCurrentShowEssentialsAppList.get(_page * 2).getBaseIndex());

						// Without curated text, the layout's own description is left in place.
						if (!mCurrentShowEssentialsAppList.get(_page * 2).getCuratedDescription()
								.equals("")) {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_01,
									mCurrentShowEssentialsAppList.get(_page * 2)
											.getCuratedDescription());

						}

					} else {
						_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
					}
				} catch (IndexOutOfBoundsException e) {
					_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_01, View.GONE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					// In the default branch, page p maps directly to essentials entry p, which is
					// one of the four entries filled for type 0.
					if (mCurrentShowEssentialsAppList.get(_page) != null) {
						_rv.setTextViewText(R.id.app_display_title_01, mCurrentShowEssentialsAppList
								.get(_page).getProductName());

						String productImgURL = mCurrentShowEssentialsAppList.get(_page)
								.getProductImgUrl();

						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_01, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_01, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_01, 0, mCurrentShowEssentialsAppList.get(_page).getBaseIndex());

						if (mCurrentShowEssentialsAppList.get(_page).getCuratedDescription()
								.equals("")) {
							// An essentials entry with no curated text gets the must-have
							// description. Otherwise the layout text is kept.
							if (mCurrentShowEssentialsAppList.get(_page).isEssentials())
								_rv.setTextViewText(
										R.id.app_display_description_01,
										getString(R.string.MIDS_SAPPS_BODY_MUST_HAVE_APPS_DESIGNED_FOR_YOUR_GALAXY));
						} else {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_01,
									mCurrentShowEssentialsAppList.get(_page).getCuratedDescription());

						}

					} else if (mWidgetType != 3) {
						_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_01, View.VISIBLE);
					}
				} catch (IndexOutOfBoundsException e) {
					// For example, in type 0 with an empty essentials list, every page shows the
					// no-data view in the first slot.
					_rv.setViewVisibility(R.id.app_display_area_01, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_01, View.VISIBLE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Fills the second card of a page. Type 3 uses gifts entry 2p+1 and type 1 uses essentials
		 * entry 2p+1, so page 3 uses entry 7. Every other type uses gifts entry p, and for type 2
		 * only the first four of its eight gifts are reached.
		 */
		private void setTwoContentPage(Context _context, PageVo _vo, RemoteViews _rv, int _page) {

			if (mWidgetType == 3) {
				try {
					if (mCurrentShowGiftsAppList.get(_page * 2 + 1) != null) {
						_rv.setViewVisibility(R.id.app_display_area_02, View.VISIBLE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.GONE);
						_rv.setTextViewText(R.id.app_display_title_02, mCurrentShowGiftsAppList
								.get(_page * 2 + 1).getProductName());

						String productImgURL = mCurrentShowGiftsAppList.get(_page * 2 + 1)
								.getProductImgUrl();

						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_02, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page * 2 + 1);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_02, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_02, 0, mCurrentShowGiftsAppList.get(_page * 2 + 1)
										.getBaseIndex());

						if (mCurrentShowGiftsAppList.get(_page * 2 + 1).getCuratedDescription()
								.equals("")) {
							if (!mCurrentShowGiftsAppList.get(_page * 2 + 1).isEssentials()) {
								if (mWidgetType != 3)
									_rv.setTextViewText(
											R.id.app_display_description_02,
											getString(R.string.MIDS_SAPPS_BODY_FREE_PREMIUM_APPS_EXCLUSIVELY_FOR_YOUR_GALAXY));
								else
									_rv.setTextViewText(
											R.id.app_display_description_02,
											getString(R.string.MIDS_SAPPS_BODY_MUST_HAVE_APPS_DESIGNED_FOR_YOUR_GALAXY));
							}
						} else {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_02,
									mCurrentShowGiftsAppList.get(_page * 2 + 1)
											.getCuratedDescription());

						}

					} else {
						// Unlike the first slot, the second slot shows the no-data view whenever
						// its entry is missing, in every type.
						_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
					}
				} catch (IndexOutOfBoundsException e) {
					_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (mWidgetType == 1) {
				try {
					if (mCurrentShowEssentialsAppList.get(_page * 2 + 1) != null) {
						_rv.setViewVisibility(R.id.app_display_area_02, View.VISIBLE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.GONE);
						_rv.setTextViewText(R.id.app_display_title_02,
								mCurrentShowEssentialsAppList.get(_page * 2 + 1).getProductName());

						String productImgURL = mCurrentShowEssentialsAppList.get(_page * 2 + 1)
								.getProductImgUrl();

						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_02, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page * 2 + 1);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_02, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_02, 0, mCurrentShowEssentialsAppList
										.get(_page * 2 + 1).getBaseIndex());

						if (!mCurrentShowEssentialsAppList.get(_page * 2 + 1)
								.getCuratedDescription().equals("")) {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_02,
									mCurrentShowEssentialsAppList.get(_page * 2 + 1)
											.getCuratedDescription());

						}

					} else {
						_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
					}
				} catch (IndexOutOfBoundsException e) {
					_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					// For type 0 this is the gifts entry that pairs with essentials entry p in the
					// first slot.
					if (mCurrentShowGiftsAppList.get(_page) != null) {
						_rv.setViewVisibility(R.id.app_display_area_02, View.VISIBLE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.GONE);
						_rv.setTextViewText(R.id.app_display_title_02, mCurrentShowGiftsAppList
								.get(_page).getProductName());

						String productImgURL = mCurrentShowGiftsAppList.get(_page)
								.getProductImgUrl();

						if (productImgURL.length() > 1) {
							Bitmap bitmap = mCache.getFromCache(productImgURL);

							if (bitmap != null) {
								_rv.setImageViewBitmap(R.id.app_display_image_02, bitmap);
							}
						}
						Intent fillInIntent = new Intent();
						Bundle extras = new Bundle();
						extras.putInt("page", 0);
						extras.putInt("index", _page);
						fillInIntent.putExtras(extras);
						_rv.setOnClickFillInIntent(R.id.app_display_area_02, fillInIntent);
						setOnclickActionInAdapterView(WidgetProvider.ACTION_CLICK_APP, _rv,
								R.id.app_display_area_02, 0, mCurrentShowGiftsAppList.get(_page).getBaseIndex());

						if (mCurrentShowGiftsAppList.get(_page).getCuratedDescription()
								.equals("")) {
							// Inside this branch the type is never 1 or 3, so a gifts entry with
							// no curated text that is not marked essentials gets the free premium
							// apps string.
							if (!mCurrentShowGiftsAppList.get(_page).isEssentials()) {
								if (mWidgetType != 3)
									_rv.setTextViewText(
											R.id.app_display_description_02,
											getString(R.string.MIDS_SAPPS_BODY_FREE_PREMIUM_APPS_EXCLUSIVELY_FOR_YOUR_GALAXY));
								else
									_rv.setTextViewText(
											R.id.app_display_description_02,
											getString(R.string.MIDS_SAPPS_BODY_MUST_HAVE_APPS_DESIGNED_FOR_YOUR_GALAXY));
							}
						} else {
							// curated description
							_rv.setTextViewText(R.id.app_display_description_02,
									mCurrentShowGiftsAppList.get(_page).getCuratedDescription());

						}

					} else {
						_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
						_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
					}
				} catch (IndexOutOfBoundsException e) {
					// An empty gifts list, as in type 1 or in type 0 with no gifts, sends every
					// page here.
					_rv.setViewVisibility(R.id.app_display_area_02, View.GONE);
					_rv.setViewVisibility(R.id.category_no_data_02, View.VISIBLE);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
