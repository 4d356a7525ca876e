/*
 * Converts music-platform Content and ContentSection data into the app's SongBean list and singer
 * names. translateContentToSongBean walks the input in order and builds one SongBean per item,
 * taking the first picture URL and the first singer. It marks the song whose contentId equals the
 * shared WindowUtil.playingMark as playing.
 */
package com.ralvator.john.hummingbird.music;

import android.text.TextUtils;
import android.util.Log;

import com.ralvator.library.db.SongBean;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.ExtendInfo;

import java.util.ArrayList;
import java.util.List;

import utils.WindowUtil;

public class MusicUtils {

    /**
     * 将歌曲转换为本地可识别的数据
     *
     *
     **/
    public static List<SongBean> translateContentToSongBean(List<Content> data){
        // A null input returns an empty list rather than null.
        List<SongBean> list = new ArrayList<>();
        if (data==null){
            return list;
        }
        for (int i=0;i<data.size();i++){
            // A failure on one item is logged and that item is skipped, so the result can be
            // shorter than the input.
            try {
                Content item = data.get(i);
                String name = item.getContentName();
                String artist = getSingerName(item);
                String contentId = item.getContentId();
                int contentType  = item.getContentType();
                // The one-based input position is kept even when earlier items were skipped; if
                // item 2 fails, the list holds entries with 1 and 3.
                int selected = i + 1;
                // The picture URL passed to the constructor is empty; a network picture is set
                // separately below when the item has any pictures.
                String picUrl = "";
                SongBean songBean = new SongBean(name, picUrl, false, artist, contentId,contentType,selected);
                List<String> list1 = item.getPic();
                if(list1!=null &&list1.size()>0){
                    songBean.setPicUrlNet(list1.get(0));
                }
                // When playingMark is empty, the playing flag is not touched and the SongBean
                // keeps whatever the constructor set.
                if (!TextUtils.isEmpty(WindowUtil.playingMark)){
                    if (WindowUtil.playingMark.equals(contentId)){
                        songBean.setPlaying(true);
                    }else {
                        songBean.setPlaying(false);
                    }
                }
                list.add(songBean);
            }catch (Exception e){
                Log.e("MusicUtils","歌曲转换出问题了"+e.getMessage());
            }
        }
        return list;
    }

    public static String getSingerName(Content item){
        String singerName = "";
        // Returns "" unless the nested content, its song extension and a non-null first singer all
        // exist; only the first singer is used.
        if(item.getContent() != null &&  item.getContent().getSongExtend() != null){
            List<ExtendInfo> list = item.getContent().getSongExtend().getSinger();
            if (list != null && list.size() > 0 && list.get(0) != null){
                singerName = list.get(0).getName();
            }
        }
        return singerName;
    }
    public static String getSingerNameByContentSection(ContentSection item){
        if (item==null){
            return "";
        }
        List<ExtendInfo> list = item.getSinger();
        // Only the first singer's name is taken; an empty or null list gives "".
        String singerName = list!=null && list.size()>0 ? list.get(0).getName():"";
        // A null name is normalized to "", so this method never returns null.
        singerName= singerName==null? "" :singerName;
        return singerName;
    }
}
