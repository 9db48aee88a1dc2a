package androidx.databinding;

/**
 * The app's aggregating mapper, which DataBindingUtil instantiates by name. Each part's mapper is
 * added here; MergedDataBinderMapper adds the mappers they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.login.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.family.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.user.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.scan.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.weather.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.device.DataBinderMapperImpl());
    addMapper(new com.lanmenex.smartlife.smart.DataBinderMapperImpl());
  }
}
