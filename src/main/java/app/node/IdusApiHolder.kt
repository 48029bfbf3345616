package app.node

/** The holder of the app's API service ([api.holders.ex.ApiHolderX]: `api` is IdusApi) under the name the refund account change binding reads. */
typealias IdusApiHolder = api.holders.ex.ApiHolderX
