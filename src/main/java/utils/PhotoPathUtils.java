/*
 * Groups media URLs into date-labelled sections and edits the photo/video groups stored through
 * HawkUtil. Both grouping methods take the last path segment of each URL, strip .jpg or .mp4, and
 * read an all-digit remainder as epoch milliseconds, formatted with a Chinese or non-Chinese
 * pattern chosen by the language string resource. getPhotoStemBeanByPhotoStem40 returns a flat
 * list with header items at date changes, while getPhotoExpandablesByPhotoStem sorts its input and
 * returns one section per date run plus a trailing "其它" section. The delete methods load the
 * stored group list, change it in memory and save it back in one write.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter40.PhotoStemBean40;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.john.hummingbird.db.PhotosExpandableBean;
import com.ralvator.library.db.PhotoGroupItem;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.HawkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PhotoPathUtils {
    public static List<PhotoBean> photoUiBeans = new ArrayList<>();
    private static String TAG = "PhotoPathUtils";

    /**
     * Keeps the input order and inserts a header bean (empty URL, the date text, type "3")
     * whenever an item's date differs from the previous kept item's date, so unsorted input can
     * repeat a date header. Items without a URL, with another extension, with a non-digit name or
     * that throw while parsing are dropped.
     */
    public static List<PhotoStemBean40> getPhotoStemBeanByPhotoStem40(Context context, List<PhotoStemBean40> photoStems) {
        List<PhotoStemBean40> stemBeans = new ArrayList<>();
        try {
            if (photoStems != null) {
                if (photoStems.size() > 0) {
                    //按照日期显示
                    String tempTitle = "";
                    for (int i = 0; i < photoStems.size(); i++) {
                        PhotoStemBean40 photoStemBean40 = photoStems.get(i);
                        String url = photoStemBean40.getUrl();
                        try {
                            if (!TextUtils.isEmpty(url)) {
                                // A URL with no slash is taken whole as the name.
                                String[] urlDatas = url.split("/");
                                String name = urlDatas[urlDatas.length - 1];
                                String substring = "";
                                // replace removes every ".jpg" in the name, not only the suffix;
                                // any other extension leaves substring empty, which getNameFormat
                                // rejects.
                                if (name.endsWith(".jpg")) {
                                    substring = name.replace(".jpg", "");
                                } else if (name.endsWith(".mp4")) {
                                    substring = name.replace(".mp4", "");
                                }
                                // Example: ".../1700000000000.mp4" gives "1700000000000", which
                                // passes the digit test and is read as milliseconds since the
                                // epoch.
                                if (getNameFormat(substring)) {
                                    String language = context.getResources().getString(R.string.language);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                                    // Non-Chinese languages get a month-abbreviation pattern in
                                    // the device's default locale.
                                    if (!LanguageConstants.isUseChina(language)) {
                                        sdf = new SimpleDateFormat("MMM d, yyyy");
                                    }
                                    // Formatting uses the default time zone, so one file can fall
                                    // on different days on different devices; a digit string too
                                    // long for a long throws here and the inner catch skips the
                                    // item.
                                    String format = sdf.format(new Date(Long.parseLong(substring)));
                                    if (TextUtils.isEmpty(tempTitle)) {
                                        try {
                                            stemBeans.add(new PhotoStemBean40("", format, "3"));
                                            photoStemBean40.setTitle(format);
                                            stemBeans.add(photoStemBean40);
                                        } catch (Exception e) {
                                        }
                                        tempTitle = format;
                                    } else {
                                        try {
                                            if (format.equals(tempTitle)) {
                                                photoStemBean40.setTitle(format);
                                                stemBeans.add(photoStemBean40);
                                            } else {
                                                try {
                                                    // Date changed: start a new header and move
                                                    // tempTitle to this date.
                                                    stemBeans.add(new PhotoStemBean40("", format, "3"));
                                                    photoStemBean40.setTitle(format);
                                                    stemBeans.add(photoStemBean40);
                                                } catch (Exception e) {
                                                }
                                                tempTitle = format;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // Runs even after the outer catch, numbering whatever was built; headers are counted, so
        // each tag equals the bean's index in the returned list.
        for (int i = 0; i < stemBeans.size(); i++) {
            PhotoStemBean40 photoStemBean40 = stemBeans.get(i);
            photoStemBean40.setPositionTag(i);
        }
        return stemBeans;
    }

    /**
     * Collects the non-empty URLs in input order, keeping duplicates; a null list throws
     * NullPointerException since nothing here catches it.
     */
    public static List<String> photoStemsToStrings(List<PhotoStemBean> photoStems) {
        List<String> urls = new ArrayList<>();
        for (PhotoStemBean bean : photoStems) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                urls.add(bean.getUrl());
            }
        }
        return urls;
    }

    public static void deleteByUrl(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        deleteByUrls(urls);
    }

    /**
     * Removes each given URL from the data list of every stored group, then saves the whole list
     * once; groups left empty stay stored. An exception, such as a null URL or a group with null
     * data, skips the save, so nothing is written for the call.
     */
    public static void deleteByUrls(List<String> urls) {
        try {
            List<PhotoGroupItem> groupPhotoVideo = HawkUtil.getGroupPhotoVideo();
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                for (int j = 0; j < groupPhotoVideo.size(); j++) {
                    PhotoGroupItem photoGroupItem = groupPhotoVideo.get(j);
                    List<String> datas = photoGroupItem.getDatas();
                    Iterator<String> dataIterator = datas.iterator();
                    while (dataIterator.hasNext()) {
                        String data = dataIterator.next();
                        if (url.equals(data)) {
                            // Removing through the iterator avoids ConcurrentModificationException
                            // and drops every duplicate of the URL in that group.
                            dataIterator.remove();
                        }
                    }
                }
            }
            HawkUtil.setGroupPhotoVideo(groupPhotoVideo);
        } catch (Exception e) {
        }
    }

    /**
     * Drops every stored group whose folder name equals one of the given names; a group with a
     * null folder name throws and the catch then skips the save.
     */
    public static void deleteGroupByFoldNames(List<String> foldNames) {
        try {
            List<PhotoGroupItem> groupPhotoVideo = HawkUtil.getGroupPhotoVideo();
            for (int i = 0; i < foldNames.size(); i++) {
                String foldName = foldNames.get(i);
                for (Iterator<PhotoGroupItem> iter = groupPhotoVideo.iterator(); iter.hasNext(); ) {
                    PhotoGroupItem next = iter.next();
                    String foldNameTemp = next.getFoldName();
                    if (foldNameTemp.equals(foldName)) {
                        iter.remove();
                    }
                }
            }
            HawkUtil.setGroupPhotoVideo(groupPhotoVideo);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the sorted list keeping a run of items that share a formatted date; when the date
     * changes the run becomes one PhotosExpandableBean titled with that date. Items that get no
     * date go to the "其它" section. Non-Chinese dates use "yyyy-MM-dd" here, unlike the flat-list
     * method.
     */
    public static List<PhotosExpandableBean> getPhotoExpandablesByPhotoStem(Context context, List<PhotoStemBean> photoStems) {
        List<PhotosExpandableBean> photosExpandableBeans = new ArrayList<>();
        try {
            List<PhotoStemBean> photoStemBeansTemp = new ArrayList<>();
            List<PhotoStemBean> photoStemBeansTemp1 = new ArrayList<>();
            if (photoStems != null) {
                if (photoStems.size() > 0) {
                    //按照日期显示
                    String tempTitle = "";


                    // Sorts the caller's list in place. String order equals time order only while
                    // the digit names have the same length; an empty URL sorts as an empty name.
                    Collections.sort(photoStems, new Comparator<PhotoStemBean>() {
                        @Override
                        public int compare(PhotoStemBean p1, PhotoStemBean p2) {
                            String s1 = "";
                            String s2 = "";
                            if (!TextUtils.isEmpty(p1.getUrl())) {
                                String[] urlDatas1 = p1.getUrl().split("/");
                                s1 = urlDatas1[urlDatas1.length - 1];
                            }
                            if (!TextUtils.isEmpty(p2.getUrl())) {
                                String[] urlDatas2 = p2.getUrl().split("/");
                                s2 = urlDatas2[urlDatas2.length - 1];
                            }
                            // Whole names are compared with extensions, so equal timestamps put
                            // .jpg before .mp4.
                            return s1.compareTo(s2);
                        }
                    });


                    for (int i = 0; i < photoStems.size(); i++) {
                        PhotoStemBean photoStemBean = photoStems.get(i);
                        String url = photoStemBean.getUrl();
                        try {
                            if (!TextUtils.isEmpty(url)) {
                                String[] urlDatas = url.split("/");
                                String name = urlDatas[urlDatas.length - 1];
                                String substring = "";
                                if (name.endsWith(".jpg")) {
                                    substring = name.replace(".jpg", "");
                                } else if (name.endsWith(".mp4")) {
                                    substring = name.replace(".mp4", "");
                                }
                                if (getNameFormat(substring)) {
                                    String language = context.getResources().getString(R.string.language);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                                    if (!LanguageConstants.isUseChina(language)) {
                                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    }
                                    String format = sdf.format(new Date(Long.parseLong(substring)));
                                    // Same date as the current run: extend it. tempTitle starts
                                    // empty, so the first dated item never matches.
                                    if (format.equals(tempTitle)) {
                                        photoStemBeansTemp.add(photoStemBean);
                                        continue;
                                    }
                                    // Date changed: close the previous run under its old title
                                    // before starting the new one.
                                    if (photoStemBeansTemp.size() > 0) {
                                        addNewPhotoExpandable(tempTitle, photoStemBeansTemp, photosExpandableBeans);
                                        photoStemBeansTemp = new ArrayList<>();
                                    }
                                    try {
                                        photoStemBeansTemp.add(photoStemBean);
                                        tempTitle = format;
                                        // continue skips the fallback below; the assignment after
                                        // the catch runs only if adding throws.
                                        continue;
                                    } catch (Exception e) {
                                    }
                                    tempTitle = format;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reached for items with no URL, a name failing the digit test, or a
                        // parsing exception.
                        photoStemBeansTemp1.add(photoStemBean);
                    }
                    // The last run has no later date change to close it, so it is flushed here.
                    if (photoStemBeansTemp.size() > 0) {
                        addNewPhotoExpandable(tempTitle, photoStemBeansTemp, photosExpandableBeans);
                    }
                }
            }
            // The undated section goes after all dated ones and is added only when some item fell
            // through.
            if (photoStemBeansTemp1.size() > 0) {
                photosExpandableBeans.add(new PhotosExpandableBean("其它", photoStemBeansTemp1));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return photosExpandableBeans;
    }

    /**
     * Copies the run into a fresh list before clearing the caller's buffer, so the section keeps
     * its items while the buffer is reused.
     */
    private static void addNewPhotoExpandable(String tempTitle, List<PhotoStemBean> photoStemBeansTemp, List<PhotosExpandableBean> photosExpandableBeans) {
        List<PhotoStemBean> tempList1 = new ArrayList<>();
        tempList1.addAll(photoStemBeansTemp);
        photoStemBeansTemp.clear();
        PhotosExpandableBean photosExpandableBean = new PhotosExpandableBean(tempTitle, tempList1);
        photosExpandableBeans.add(photosExpandableBean);
    }

    /**
     * True only for a non-empty all-digit string, so names with other extensions never reach
     * parseLong.
     */
    private static boolean getNameFormat(String name) {
        if (!TextUtils.isEmpty(name)) {
            return TextUtils.isDigitsOnly(name);
        }
        return false;
    }
}
