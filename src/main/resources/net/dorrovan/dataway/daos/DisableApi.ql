// Sets an API's status to disabled (2); returns the number of APIs changed.
var disableApi = @@sql(apiId, disabled)<% UPDATE api_info SET api_status = #{disabled} WHERE api_id = #{apiId} %>;
return disableApi(${apiId}, 2);
