#!/usr/bin/env bash
# Stops what stubs/start.sh started: parse-server, s3rver, and PostgreSQL's cluster when
# start.sh was the one that started it. The records under stubs/run/ stay.
set -uo pipefail
run="$(cd "$(dirname "$0")" && pwd)/run"
for name in parse-server s3rver; do
    if [ -f "$run/$name.pid" ]; then
        kill "$(cat "$run/$name.pid")" 2>/dev/null && echo "stopped $name"
        rm -f "$run/$name.pid"
    fi
done
if [ -f "$run/pg-started" ]; then
    read -r pg_ver pg_name _ <<<"$(pg_lsclusters -h | head -n 1)"
    pg_ctlcluster "$pg_ver" "$pg_name" stop && echo "stopped PostgreSQL $pg_ver/$pg_name"
    rm -f "$run/pg-started"
fi
