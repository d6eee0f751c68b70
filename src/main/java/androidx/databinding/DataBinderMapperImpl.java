package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads. It leads to this module's mapper and, through
 * that mapper's dependencies, to the adapters library's one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solrivo.fex_android.DataBinderMapperImpl());
  }
}
