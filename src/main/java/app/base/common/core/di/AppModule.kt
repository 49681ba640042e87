/*
 * Registers one BDRemoteDataSource in Koin, shared by every caller.
 */
package app.base.common.core.di

import app.datasource.remote.BDRemoteDataSource
import org.koin.dsl.module

val appModule = module {
    single { BDRemoteDataSource() }
}
