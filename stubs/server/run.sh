#!/usr/bin/env bash
# Stands in for the app's hosted backend: starts and stops the local PostgreSQL and the
# parse-server (index.js) that serve http://127.0.0.1:1337/parse (loopback only).
#   stubs/server/run.sh start   install what is missing, start both, wait until /parse/health answers
#   stubs/server/run.sh stop    stop both
# Starting when already running is fine. Data and logs live in stubs/server/.data (git-ignored),
# or in /tmp/tellarix-stub-server when the postgres user cannot reach this folder.
set -euo pipefail
DIR="$(cd "$(dirname "$0")" && pwd)"
DATA="${TELLARIX_SERVER_DATA:-$DIR/.data}"
PGPORT="${TELLARIX_PG_PORT:-54329}"
PORT="${TELLARIX_SERVER_PORT:-1337}"
PIDFILE="$DATA/parse-server.pid"
LOG="$DATA/parse-server.log"
PGBIN="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1 || true)"

if [ "$(id -u)" = 0 ]; then AS_PG=(runuser -u postgres --); else AS_PG=(); fi

pg_dir() {
  if [ "$(id -u)" = 0 ] && ! runuser -u postgres -- test -x "$DATA"; then
    echo /tmp/tellarix-stub-server/pg
  else
    echo "$DATA/pg"
  fi
}

healthy() {
  node -e "fetch('http://127.0.0.1:$PORT/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"
}

start() {
  mkdir -p "$DATA"
  if [ -z "$PGBIN" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends postgresql
    PGBIN="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)"
  fi
  command -v node >/dev/null || { echo "run.sh: Node.js 20 is needed (node not found)" >&2; exit 1; }

  local pgdata; pgdata="$(pg_dir)"
  if [ ! -s "$pgdata/PG_VERSION" ]; then
    mkdir -p "$pgdata"
    [ "$(id -u)" = 0 ] && chown postgres:postgres "$pgdata" && chmod 700 "$pgdata"
    "${AS_PG[@]}" "$PGBIN/initdb" -D "$pgdata" -U postgres --auth=trust -E UTF8 >"$DATA/initdb.log"
  fi
  if ! "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$pgdata" status >/dev/null 2>&1; then
    "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$pgdata" -w -l "$pgdata/postgres.log" \
      -o "-c listen_addresses=127.0.0.1 -p $PGPORT -c unix_socket_directories=''" start
  fi
  if ! "$PGBIN/psql" -h 127.0.0.1 -p "$PGPORT" -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname='tellarix'" | grep -q 1; then
    "$PGBIN/createdb" -h 127.0.0.1 -p "$PGPORT" -U postgres tellarix
  fi

  [ -d "$DIR/node_modules" ] || (cd "$DIR" && npm ci --no-audit --no-fund)

  if [ -s "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && healthy; then
    echo "parse-server already running at http://127.0.0.1:$PORT/parse"
    return 0
  fi
  cd "$DIR"
  DATABASE_URI="postgres://postgres@127.0.0.1:$PGPORT/tellarix" PORT="$PORT" DATA_DIR="$DATA" \
    nohup node index.js >>"$LOG" 2>&1 </dev/null &
  echo $! >"$PIDFILE"
  cd - >/dev/null
  for _ in $(seq 1 120); do
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break
    if healthy; then echo "parse-server running at http://127.0.0.1:$PORT/parse (log: $LOG)"; return 0; fi
    sleep 0.5
  done
  echo "run.sh: parse-server did not come up; see $LOG" >&2
  tail -20 "$LOG" >&2
  exit 1
}

stop() {
  if [ -s "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    kill "$(cat "$PIDFILE")"
    for _ in $(seq 1 20); do kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break; sleep 0.25; done
  fi
  rm -f "$PIDFILE"
  local pgdata; pgdata="$(pg_dir)"
  if [ -n "$PGBIN" ] && [ -s "$pgdata/PG_VERSION" ] && "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$pgdata" status >/dev/null 2>&1; then
    "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$pgdata" -w -m fast stop
  fi
  echo "stopped"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
