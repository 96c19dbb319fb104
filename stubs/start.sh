#!/usr/bin/env bash
# Starts the stand-in servers (idempotent): the machine's PostgreSQL, parse-server with the
# replacement cloud code (parse/) on 127.0.0.1:1337 and s3rver on 127.0.0.1:4569 with the bucket
# ralsarel-vault; waits until both answer and loads the seed rows. Logs, pids, the push and e-mail
# records and the S3 data go under stubs/run/.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
run="$here/run"
mkdir -p "$run/logs" "$run/s3"
cd "$here/parse"

[ -d node_modules ] || npm ci --no-audit --no-fund

as_postgres() {
    if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else sudo -u postgres "$@"; fi
}

# PostgreSQL: the first cluster, made when there is none, started when down
cluster="$(pg_lsclusters -h | head -n 1)"
if [ -z "$cluster" ]; then
    ver="$(ls /usr/lib/postgresql | sort -n | tail -n 1)"
    pg_createcluster "$ver" main
    cluster="$(pg_lsclusters -h | head -n 1)"
fi
read -r pg_ver pg_name _ pg_status _ <<<"$cluster"
if [ "$pg_status" != online ]; then
    pg_ctlcluster "$pg_ver" "$pg_name" start
    touch "$run/pg-started"
fi
if ! as_postgres psql -tAc "SELECT 1 FROM pg_roles WHERE rolname = 'ralsarel'" | grep -q 1; then
    as_postgres psql -qc "CREATE ROLE ralsarel LOGIN PASSWORD 'ralsarel'"
fi
if ! as_postgres psql -tAc "SELECT 1 FROM pg_database WHERE datname = 'ralsarel'" | grep -q 1; then
    as_postgres createdb -O ralsarel ralsarel
fi

# S3 over TLS (s3/S3Storage talks HTTPS only): a self-signed certificate for 127.0.0.1, and a
# trust store holding it that the test JVM is given (pom.xml: javax.net.ssl.trustStore)
tls="$run/tls"
if [ ! -f "$tls/truststore.p12" ]; then
    mkdir -p "$tls"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=127.0.0.1 \
        -addext subjectAltName=IP:127.0.0.1 -keyout "$tls/key.pem" -out "$tls/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias s3rver -file "$tls/cert.pem" -keystore "$tls/truststore.p12" \
        -storetype PKCS12 -storepass ralsarel >/dev/null 2>&1
fi

answers() { curl -s -o /dev/null --max-time 2 --cacert "$tls/cert.pem" "$1"; }

if ! answers http://127.0.0.1:1337/parse/health; then
    nohup node server.js >>"$run/logs/parse-server.log" 2>&1 &
    echo $! >"$run/parse-server.pid"
fi
if ! answers https://127.0.0.1:4569/; then
    nohup node s3.js "$run/s3" "$tls" >>"$run/logs/s3rver.log" 2>&1 &
    echo $! >"$run/s3rver.pid"
fi

for _ in $(seq 1 60); do
    if answers http://127.0.0.1:1337/parse/health && answers https://127.0.0.1:4569/; then
        node seed.js
        echo "stand-ins up: parse-server 127.0.0.1:1337/parse, s3rver https://127.0.0.1:4569 (logs: $run/logs)"
        exit 0
    fi
    sleep 1
done
echo "stand-ins did not answer in 60 s; see $run/logs" >&2
exit 1
