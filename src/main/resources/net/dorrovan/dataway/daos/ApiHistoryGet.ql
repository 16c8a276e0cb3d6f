// One release, or null for an unknown id.
var queryRelease = @@sql(historyId)<%
    SELECT release_id, api_id, release_type, release_script, release_time FROM api_release WHERE release_id = #{historyId}
%>;
return queryRelease(${historyId}) => {
    "historyId": release_id, "apiId": api_id, "type": release_type, "script": release_script, "time": release_time
};
