/*
 * Registers the app module's binder mapper and EarlierDataBinderMapper, so layouts from both
 * resolve.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvator.john.hummingbird.DataBinderMapperImpl());
    addMapper(new com.ralvator.john.hummingbird.EarlierDataBinderMapper());
  }
}
