// The releases of one API, newest first.
var queryReleases = @@sql(apiId)<%
    SELECT release_id, release_time FROM api_release WHERE api_id = #{apiId} ORDER BY release_time DESC, release_id DESC
%>;
return queryReleases(${apiId}) => [ { "historyId": release_id, "time": release_time } ];
