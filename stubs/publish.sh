#!/bin/bash
# Stand-in for the producers that feed this service: publishes one record to the service's input
# destination (RabbitMQ exchange xihu-data) with the given `flag` header, wrapped as the service's
# MessageDataDTO body {"jsonData": "<the record's JSON as a string>"}.
# Usage: stubs/publish.sh FLAG FILE.json   (Debian's amqp-tools; scripts/services.sh installs them)
set -e
[ $# -eq 2 ] || { echo "usage: $0 FLAG FILE.json" >&2; exit 2; }
body=$(python3 -c 'import json,sys; print(json.dumps({"jsonData": json.dumps(json.load(open(sys.argv[1])), ensure_ascii=False)}, ensure_ascii=False))' "$2")
amqp-publish --url="${AMQP_URL:-amqp://guest:guest@localhost:5672}" -e xihu-data -r xihu-data \
    -C application/json -H "flag: $1" -b "$body"
