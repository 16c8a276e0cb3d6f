-- The APIs. api_status: 0 editing, 1 published, 2 disabled. Ids are given by whoever inserts.
CREATE TABLE api_info (
    api_id          BIGINT        NOT NULL PRIMARY KEY,
    api_method      VARCHAR(16)   NOT NULL,
    api_path        VARCHAR(512)  NOT NULL,
    api_status      INT           NOT NULL,
    api_comment     VARCHAR(255),
    api_type        VARCHAR(16)   NOT NULL,
    api_script      VARCHAR(8000) NOT NULL,
    api_create_time TIMESTAMP     NOT NULL
);

-- The releases of the APIs.
CREATE TABLE api_release (
    release_id     BIGINT        NOT NULL PRIMARY KEY,
    api_id         BIGINT        NOT NULL,
    release_type   VARCHAR(16)   NOT NULL,
    release_script VARCHAR(8000) NOT NULL,
    release_time   TIMESTAMP     NOT NULL
);
