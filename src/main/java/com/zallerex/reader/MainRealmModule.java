/*
 * Declares the Realm module that covers all model classes, with class and field names stored in
 * lower_case_with_underscores form.
 */
package com.zallerex.reader;

import com.zallerex.base.storage.DbModule;

import io.realm.annotations.RealmModule;
import io.realm.annotations.RealmNamingPolicy;

@DbModule(moduleName = "com.bohai.guoranins")
@RealmModule(classNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        allClasses = true)
public class MainRealmModule {
}
