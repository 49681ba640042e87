/*
 * Sends feedback and update-status requests through the service from BDRetrofitClient(1). A
 * response code of 200 becomes ResultData.Success with the response data, and any other code
 * becomes ResultData.Error holding an IOException with the server message. The public feedback and
 * getUpdateStatu methods run these calls inside safeApiCall.
 */
package app.datasource.remote

import com.cytaria.wifi.bigdipper.api.BDRetrofitClient
import com.cytaria.wifi.bigdipper.bean.FeedbackBean
import com.cytaria.wifi.bigdipper.bean.UpdateBean
import com.cytaria.wifi.bigdipper.bean.UpdateRequest
import com.cytaria.wifi.bigdipper.bean.base.ResultData
import com.cytaria.wifi.bigdipper.util.safeApiCall
import java.io.IOException

class BDRemoteDataSource {

    suspend fun requestFeedback(bean: FeedbackBean): ResultData<String> {
        // A fresh client and service are built on every call, and nothing is kept between
        // requests.
        val bdApiService = BDRetrofitClient(1).getService()
        val result = bdApiService.getFeedResult(bean)
        if (result.code == 200) {
            return ResultData.Success(result.data)
        }
        // The server message is appended with no separator, so a message of "bad" gives "Failed to
        // get feedbackbad".
        return ResultData.Error(IOException("Failed to get feedback${result.message}"))
    }

    suspend fun feedback(bean: FeedbackBean): ResultData<String> {
        return safeApiCall { requestFeedback(bean) }
    }

    suspend fun updateStatu(request: UpdateRequest): ResultData<UpdateBean> {
        val bdApiService = BDRetrofitClient(1).getService()
        val result = bdApiService.getUpdate(request)
        if (result.code == 200) {
            return ResultData.Success(result.data)
        }

        return ResultData.Error(IOException("Failed to ${result.message}"))
    }

    suspend fun getUpdateStatu(request: UpdateRequest): ResultData<UpdateBean> {
        return safeApiCall { updateStatu(request) }
    }

}
