// The newest release of the API at a method and path, or null when there is none or the API is
// disabled (2).
var queryRelease = @@sql(apiMethod, apiPath, disabled)<%
    SELECT r.api_id, r.release_type, r.release_script
      FROM api_release r JOIN api_info a ON a.api_id = r.api_id
     WHERE a.api_method = #{apiMethod} AND a.api_path = #{apiPath} AND a.api_status <> #{disabled}
     ORDER BY r.release_time DESC, r.release_id DESC
%>;
return queryRelease(${apiMethod}, ${apiPath}, 2) => { "apiId": api_id, "type": release_type, "script": release_script };
