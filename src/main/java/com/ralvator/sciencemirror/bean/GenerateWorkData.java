/*
 * Builds the view-model lists for the work screens from string and drawable resources: the mode
 * cards with their small items, the filter choices, the top mode tabs and the adjust slots.
 * getWorkBottomDefaultData calls getDefineLockData for the children and custom modes.
 * generateWorkTop relies on isNeedAddLineBread and addLineBreak to stack tab labels vertically.
 * All methods are static, keep no state between calls, and return a new list on each call.
 */
package com.ralvator.sciencemirror.bean;

import android.content.Context;
import android.content.res.Configuration;

import com.ralvator.library.bean.WorkModeBean;
import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

public class GenerateWorkData {
	private static String TAG = GenerateWorkData.class.getSimpleName();
	/**
	 * 应用模式
	 */
	public static final int MODE_TWEEZER = 0;
	/**
	 * generateWorkTop adds only the first three mode values as tabs, and the acne tab only when
	 * asked.
	 */
	public static final int MODE_EARSPOON = 1;
	public static final int MODE_ACNE = 2;
	public static final int MODE_NURSE = 3;
	/**
	 * 资源属性
	 */
	public static final int TYPE_ADJUST_DATA = 300;
	/**
	 * 粗略界面调节属性
	 */
	// 普通模式
	public static final int TYPE_CRUDE_STANDARD = 201;
	// 儿童模式
	public static final int TYPE_CRUDE_CHILDREN = 202;
	// 长辈模式
	public static final int TYPE_CRUDE_OLDMAN = 203;
	// 化妆模式
	public static final int TYPE_CRUDE_LOVER = 204;
	// 自定义模式
	public static final int TYPE_CRUDE_DEFINE = 205;
	// 镊子模式
	public static final int TYPE_CRUDE_TWEEZER = 206;
	/**
	 * 细节调节属性
	 */
	// 滤镜模式
	public static final int TYPE_DETAIL_FILTER = 101;
	// 美化模式
	public static final int TYPE_DETAIL_BEAUTIFY = 102;
	// 柔光模式
	public static final int TYPE_DETAIL_SOFT = 103;
	// 加号模式
	public static final int TYPE_DETAIL_PLUS = 104;
	// 锁头模式
	public static final int TYPE_DETAIL_LOCK = 105;
	/**
	 * 功能调节属性
	 */
	public static final int TYPE_ADJUST_FILTER_NONE = 301;
	/**
	 * These ids serve as both id and value of WorkAdjustFilterBean; getWorkAdjustFilterBean lists
	 * 302 to 306 in this order, so 301 is not in that list and, passed as currentType, leaves
	 * every entry unselected.
	 */
	public static final int TYPE_ADJUST_FILTER_NORMAL = 302;
	public static final int TYPE_ADJUST_FILTER_INNOVATION = 303;
	public static final int TYPE_ADJUST_FILTER_RETRO_STYLE = 304;
	public static final int TYPE_ADJUST_FILTER_GRAY = 305;
	public static final int TYPE_ADJUST_FILTER_FRESH_STYLE = 306;

	/**
	 * 获取默认cell的数据。
	 * 
	 * @return
	 */
	public static List<WorkViewBigBean> getWorkBottomDefaultData(Context context,boolean isLocked) {
		// Five cards in fixed order: standard, children, elder, makeup, custom; an adapter reading
		// this list sees them in that order.
		List<WorkViewBigBean> wvbBeans = new ArrayList<WorkViewBigBean>();

		// A new list is made for each card that builds its own items, so no two cards share one
		// list; reusing one would pile items from several modes into every card that held it.
		List<WorkViewSmallBean> wvBeans;
		// 1.打开标准模式
		wvBeans = new ArrayList<WorkViewSmallBean>();
		// The standard, elder and makeup items use the six-argument constructor, without the
		// shared label length that getDefineLockData passes.
		wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_filter), R.drawable.work_filter_off, R.drawable.work_filter_on, 0, TYPE_DETAIL_FILTER, false));
		wvbBeans.add(new WorkViewBigBean(context.getResources().getString(R.string.work_crude_stand), wvBeans, TYPE_CRUDE_STANDARD));
		// 2.打开儿童模式
		wvbBeans.add(new WorkViewBigBean(context.getResources().getString(R.string.work_crude_children), getDefineLockData(context,TYPE_CRUDE_CHILDREN,false), TYPE_CRUDE_CHILDREN));
		// 3.打开长辈模式
		wvBeans = new ArrayList<WorkViewSmallBean>();
		wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_plus), R.drawable.work_plus2, R.drawable.work_plus2, 0, TYPE_DETAIL_PLUS, true));
		wvbBeans.add(new WorkViewBigBean(context.getResources().getString(R.string.work_crude_old), wvBeans, TYPE_CRUDE_OLDMAN));
		// 4.打开化妆模式
		wvBeans = new ArrayList<WorkViewSmallBean>();
		wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_adjust_filter_beautify), R.drawable.work_beautify_off, R.drawable.work_beautify_on, 0, TYPE_DETAIL_BEAUTIFY, true));
		wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_adjust_filter_soft_light), R.drawable.work_soft_light_off, R.drawable.work_soft_light_on, 0, TYPE_DETAIL_SOFT, true));
		// Of the five cards, only the custom card's items depend on isLocked; the children card
		// always asks for its unlocked items.
		wvbBeans.add(new WorkViewBigBean(context.getResources().getString(R.string.work_crude_lover), wvBeans, TYPE_CRUDE_LOVER));

		// 5.打开自定义模式
		wvbBeans.add(new WorkViewBigBean(context.getResources().getString(R.string.work_crude_define), getDefineLockData(context,TYPE_CRUDE_DEFINE,isLocked), TYPE_CRUDE_DEFINE));

		return wvbBeans;
	}

	/**
	 * 获得锁或定制的菜单
	 * 
	 * @param type
	 * @param isLocked
	 * @return
	 */
	public static List<WorkViewSmallBean> getDefineLockData(Context context,int type, boolean isLocked) {
		List<WorkViewSmallBean> wvBeans = new ArrayList<WorkViewSmallBean>();
		//计算临时字符串长度，取最长的设定为固定值
		int temp_len=0;
		
		//滤镜
		temp_len=context.getResources().getString(R.string.work_detail_filter).length();
		//美化
		int beautify_len=context.getResources().getString(R.string.work_adjust_filter_beautify).length();
		// Running maximum over the five label lengths; for example, lengths 2, 4, 3, 2, 2 leave
		// temp_len at 4, and every item built below receives that same value.
		if(beautify_len>temp_len)temp_len=beautify_len;
		//柔光
		int soft_len=context.getResources().getString(R.string.work_adjust_filter_soft_light).length();
		if(soft_len>temp_len)temp_len=soft_len;
		//加号
		int plus_len=context.getResources().getString(R.string.work_detail_plus).length();
		if(plus_len>temp_len)temp_len=plus_len;
		//锁头
		int lock_len=context.getResources().getString(R.string.work_detail_lock).length();
		if(lock_len>temp_len)temp_len=lock_len;
		
		// When locked, type is ignored and the list holds only the lock item.
		if (isLocked) {// 加锁情况
			wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_lock), R.drawable.work_lock2_unlock, R.drawable.work_lock2_locked, 0, TYPE_DETAIL_LOCK, true,temp_len));
		} else {

			// The unlocked custom mode gets five items: filter, beautify, soft light, plus and
			// lock.
			if (type==TYPE_CRUDE_DEFINE) {// 自定义模式下加锁头
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_filter), R.drawable.work_filter_off, R.drawable.work_filter_on, 0, TYPE_DETAIL_FILTER, false,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_adjust_filter_beautify), R.drawable.work_beautify_off, R.drawable.work_beautify_on, 0, TYPE_DETAIL_BEAUTIFY, false,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_adjust_filter_soft_light), R.drawable.work_soft_light_off, R.drawable.work_soft_light_on, 0, TYPE_DETAIL_SOFT, false,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_plus), R.drawable.work_plus2, R.drawable.work_plus2, 0, TYPE_DETAIL_PLUS, true,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_lock), R.drawable.work_lock2_unlock, R.drawable.work_lock2_locked, 0, TYPE_DETAIL_LOCK, false,temp_len));
			} else if (type == TYPE_CRUDE_CHILDREN) {
				// The unlocked children mode gets three items: filter, soft light and lock. Any
				// other type gets no items here.
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_filter), R.drawable.work_filter_off, R.drawable.work_filter_on, 0, TYPE_DETAIL_FILTER, false,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_adjust_filter_soft_light), R.drawable.work_soft_light_off, R.drawable.work_soft_light_on, 0, TYPE_DETAIL_SOFT, true,temp_len));
				wvBeans.add(new WorkViewSmallBean(context.getResources().getString(R.string.work_detail_lock), R.drawable.work_lock2_unlock, R.drawable.work_lock2_locked, 0, TYPE_DETAIL_LOCK, false,temp_len));
			}
		}
		
		for(WorkViewSmallBean w_b:wvBeans){
			if(w_b.getName_length()>temp_len){
				temp_len=w_b.getName_length();
			}
		}
		
		// May be empty: unlocked with a type that is neither custom nor children.
		return wvBeans;
	}

	/**
	 * 初始化滤镜折叠数据
	 * 
	 * @return
	 */
	public static List<WorkAdjustFilterBean> getWorkAdjustFilterBean(Context context, int currentType) {
		// Any negative id falls back to the original-image filter, so -1 selects the first entry.
		if (currentType < 0) {
			currentType = TYPE_ADJUST_FILTER_NORMAL;
		}
		// Each entry's selected flag is true only when its id equals currentType. So at most one
		// entry is selected, and none when currentType is positive but outside 302 to 306.
		List<WorkAdjustFilterBean> wAfBeans = new ArrayList<WorkAdjustFilterBean>();
		WorkAdjustFilterBean wAfBean;
		// 原图
		wAfBean = new WorkAdjustFilterBean(TYPE_ADJUST_FILTER_NORMAL, context.getResources().getString(R.string.work_adjust_filter_normal), R.drawable.filter_adjust_orignal_unselect, R.drawable.filter_adjust_orignal_selected, (TYPE_ADJUST_FILTER_NORMAL == currentType) ? true : false);
		wAfBeans.add(wAfBean);
		// 创新
		wAfBean = new WorkAdjustFilterBean(TYPE_ADJUST_FILTER_INNOVATION, context.getResources().getString(R.string.work_adjust_filter_innovation), R.drawable.filter_adjust_innovation_unselect, R.drawable.filter_adjust_innovation_selected, (TYPE_ADJUST_FILTER_INNOVATION == currentType) ? true : false);
		wAfBeans.add(wAfBean);
		// 复古
		wAfBeans.add(wAfBean = new WorkAdjustFilterBean(TYPE_ADJUST_FILTER_RETRO_STYLE, context.getResources().getString(R.string.work_adjust_filter_retro_style), R.drawable.filter_adjust_retro_unselect, R.drawable.filter_adjust_retro_selected, (TYPE_ADJUST_FILTER_RETRO_STYLE == currentType) ? true : false));
		// 灰度图
		wAfBean = new WorkAdjustFilterBean(TYPE_ADJUST_FILTER_GRAY, context.getResources().getString(R.string.work_adjust_filter_gray), R.drawable.filter_adjust_gray_unselect, R.drawable.filter_adjust_gray_selected, (TYPE_ADJUST_FILTER_GRAY == currentType) ? true : false);
		wAfBeans.add(wAfBean);
		// 清新
		wAfBeans.add(wAfBean = new WorkAdjustFilterBean(TYPE_ADJUST_FILTER_FRESH_STYLE, context.getResources().getString(R.string.work_adjust_filter_fresh_style), R.drawable.filter_adjust_fresh_unselect, R.drawable.filter_adjust_fresh_selected, (TYPE_ADJUST_FILTER_FRESH_STYLE == currentType) ? true : false));
		return wAfBeans;
	}

	/**
	 * 生成顶部工作类别数据，需要时在每个字符后添加换行。
	 * 
	 * @param showToothSpoon
	 * @param showAcne 是否添加祛痘类别
	 * @return
	 */
	public static List<WorkModeBean> generateWorkTop(Context context, boolean showToothSpoon, boolean showAcne) {
		// Tabs in order: tweezer, ear spoon, then acne if showAcne; each tab label is paired with
		// its MODE_ value.
		List<WorkModeBean> wmBeans = new ArrayList<WorkModeBean>();
		// 需要添加换行
		if (isNeedAddLineBread(context.getResources().getConfiguration().orientation, context.getResources().getString(R.string.language))) {
			// In landscape with one of the listed languages, each label gets a line break after
			// every character except the last, so it reads top to bottom.
			wmBeans.add(new WorkModeBean(addLineBreak(context.getResources().getString(R.string.work_type_tweezer)), GenerateWorkData.MODE_TWEEZER));
			wmBeans.add(new WorkModeBean(addLineBreak(context.getResources().getString(R.string.work_type_ear_spoon)), GenerateWorkData.MODE_EARSPOON));
			if (showAcne)
				wmBeans.add(new WorkModeBean(addLineBreak(context.getResources().getString(R.string.work_type_acen)), GenerateWorkData.MODE_ACNE));
		} else {
			// Otherwise the same tabs, with labels as stored in the resources.
			wmBeans.add(new WorkModeBean(context.getResources().getString(R.string.work_type_tweezer), GenerateWorkData.MODE_TWEEZER));
			wmBeans.add(new WorkModeBean(context.getResources().getString(R.string.work_type_ear_spoon), GenerateWorkData.MODE_EARSPOON));
			if (showAcne)
				wmBeans.add(new WorkModeBean(context.getResources().getString(R.string.work_type_acen), GenerateWorkData.MODE_ACNE));
		}
		return wmBeans;
	}

	/**
	 * 判断是否需要添加换行符。
	 * 
	 * 非竖屏且语言为中文、繁體或韓文时添加换行
	 * 
	 * @param orientation
	 * @param str
	 * @return
	 */
	public static boolean isNeedAddLineBread(int orientation, String str) {
		// Any orientation other than portrait counts, including undefined; the language code comes
		// from the app's own language string resource.
		return orientation != Configuration.ORIENTATION_PORTRAIT && isLetterLanguage(str);
	}

	/**
	 * 是否为中文、繁體或韓文
	 * 
	 * @param type
	 * @return
	 */
	public static boolean isLetterLanguage(String type) {
		// Exact, case-sensitive match against four codes; a null type returns false because equals
		// is called on the literals.
		return ("zh-rcn".equals(type) || "zh-rtw".equals(type) || "ko".equals(type) || "zh-rhk".equals(type));
	}

	/**
	 * Puts a newline between characters: "abc" becomes "a\nb\nc", a one-character string comes
	 * back unchanged, "" gives "", and null throws NullPointerException at str.length().
	 */
	public static String addLineBreak(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {

			// The last character gets no newline, so the label has no trailing empty line.
			if (i != str.length() - 1) {
				sb.append(str.charAt(i));
				sb.append("\n");
			} else {
				sb.append(str.charAt(i));
			}
		}

		return sb.toString();
	}

	/**
	 * Eleven slots, one per value from 0 to 10 inclusive.
	 */
	public static List<WorkAdjustBean> generateWorkAdjustData() {
		List<WorkAdjustBean> bigbeans = new ArrayList<WorkAdjustBean>();
		for (int i = 0; i < 11; i++) {
			// The constructor takes the value first, so i becomes the value (and the name "0" to
			// "10") and every slot has id 300.
			bigbeans.add(new WorkAdjustBean(i, TYPE_ADJUST_DATA));
		}
		return bigbeans;
	}

}
