package cn.com.elrotor.composebase.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** 设置存储 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "voc_data_store_settings")
