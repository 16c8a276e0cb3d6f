// Deletes an API and its releases; returns the number of APIs deleted.
var deleteReleases = @@sql(apiId)<% DELETE FROM api_release WHERE api_id = #{apiId} %>;
var deleteApi = @@sql(apiId)<% DELETE FROM api_info WHERE api_id = #{apiId} %>;
var releasesDeleted = deleteReleases(${apiId});
return deleteApi(${apiId});
