// One API with its script, or null for an unknown id.
var queryApi = @@sql(apiId)<%
    SELECT api_id, api_method, api_path, api_status, api_comment, api_type, api_script FROM api_info WHERE api_id = #{apiId}
%>;
return queryApi(${apiId}) => {
    "id": api_id, "method": api_method, "path": api_path, "status": api_status, "comment": api_comment,
    "type": api_type, "script": api_script
};
